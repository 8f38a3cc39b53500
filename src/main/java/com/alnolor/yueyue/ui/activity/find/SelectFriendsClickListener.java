/*
 * Handles clicks on the friend-selection screen: confirming the selection, opening and using the
 * filter popup, going back, and jumping to the add-friends screen. Confirming needs at least one
 * selected friend and then branches on selectType. Type 0 either adds the friends to the existing
 * groupInfo or creates a new group, and any other type returns selectedFriends to the caller as a
 * result. The filter buttons rebuild the adapter's list from the full friends list, reusing the
 * activity's oppositeSexFriends and singleFriends lists, and tell the popup which filter is
 * active.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.CreateGroupRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

class SelectFriendsClickListener implements View.OnClickListener {
    final SelectFriendsActivity activity;

    SelectFriendsClickListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_friends_btn_ok:
                if (activity.selectedFriends.size() <= 0) {
                    ToastUtils.show(activity.mContext, activity.getString(R.string.you_must_select_one_friend));
                    return;
                }
                // The loading dialog is shown before the branch; the non-zero selectType branch
                // dismisses it at once because it makes no request.
                DialogUtils.showLoading(activity.mContext, "加载中...");
                if (activity.selectType == 0) {
                    // If groupInfo is already set, the friends join that group; otherwise a group
                    // is created first.
                    if (activity.groupInfo != null) {
                        activity.addFriendsToGroup();
                        return;
                    } else {
                        // A new group is named after today's date and marked as a draft
                        String s = DateFormat.format("yyyy/MM/dd", System.currentTimeMillis()).toString();
                        (new CreateGroupRequest(activity)).submitCreateGroup((new StringBuilder(String.valueOf(s))).append("（草稿）").toString()).execute(activity.mContext);
                        return;
                    }
                } else {
                    activity.dismissLoading();
                    Intent intent = new Intent();
                    intent.putExtra("friendsData", activity.selectedFriends);
                    activity.setResult(4097, intent);
                    activity.finish();
                    return;
                }
            case R.id.select_friends_btn_filter:
                // The popup drops below the filter button, shifted 120 pixels to the left.
                activity.filterPopupWindow.showAsDropDown(activity.filterButton, -120, 0);
                return;
            case R.id.filter_friends_btn_all:
                activity.adapter.setFriends(activity.friends);
                // The setType values used here are 0 for all, 1 for single and 2 for opposite sex.
                activity.filterPopupWindow.setType(0);
                activity.filterPopupWindow.dismiss();
                return;
            case R.id.filter_friends_btn_opposite:
                // The list is cleared and refilled on every tap, so repeated taps do not pile up
                // duplicates.
                activity.oppositeSexFriends.clear();
                for (ManageFriendsBean manageFriendsBean : activity.friends) {
                    // Friends with a negative sex value are left out, and so is anyone whose sex
                    // equals the current user's.
                    if (manageFriendsBean.getSex() >= 0 && manageFriendsBean.getSex() != SessionCache.currentUser.sex) {
                        activity.oppositeSexFriends.add(manageFriendsBean);
                    }
                }
                activity.adapter.setFriends(activity.oppositeSexFriends);
                activity.filterPopupWindow.setType(2);
                activity.filterPopupWindow.dismiss();
                return;
            case R.id.filter_friends_btn_single:
                activity.singleFriends.clear();
                for (ManageFriendsBean manageFriendsBean1 : activity.friends) {
                    // Only friends whose marriage value is exactly 1 are kept.
                    if (manageFriendsBean1.getMarriage() == 1) {
                        activity.singleFriends.add(manageFriendsBean1);
                    }
                }
                activity.adapter.setFriends(activity.singleFriends);
                activity.filterPopupWindow.setType(1);
                activity.filterPopupWindow.dismiss();
                return;
            case R.id.titleLeftButton:
                activity.finish();
                return;
            case R.id.select_friends_add_friends_button:
                Intent intent = new Intent(activity.mContext, AddFriendsActivity.class);
                activity.startActivity(intent);
                // The add-friends screen starts first, then this screen returns RESULT_ADD_FRIENDS
                // and closes.
                activity.setResult(ActionConstants.RESULT_ADD_FRIENDS);
                activity.finish();
                return;
            default:
                return;
        }
    }
}
