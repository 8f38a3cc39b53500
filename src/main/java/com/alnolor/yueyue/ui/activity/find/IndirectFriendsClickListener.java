/*
 * Handles every click on the indirect-friends screen in one switch on view id. The ids cover the
 * title buttons, the quick filter bar, the full filter panel with its sign, height, area and tag
 * sections, and the per-friend add buttons. In each sex or emotional group the current choice is
 * the one disabled button, and the others are enabled. The listener changes activity state and
 * calls the activity's request, reset and refresh helpers, which then redraw.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.data.session.SessionCache;

import java.util.Collections;

class IndirectFriendsClickListener implements View.OnClickListener{

    final FindIndirectFriendsActivity activity;
    IndirectFriendsClickListener(FindIndirectFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click is handled, so every button, including the add
        // and tag chips, closes the input first.
        StringUtils2.hideKeyboard(activity.mContext, activity.secondInputEdit);
        switch (view.getId()){
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.titleRightButton:
                Intent intent = new Intent(activity.mContext, AddFriendByPhoneNumberActivity.class);
                intent.putExtra("is_myfriends",  "2");
                activity.startActivity(intent);
                break;

            /** 过滤器相关 */

            case R.id.find_indirect_sex_nolimit:
                activity.quickSexFemaleButton.setEnabled(true);
                activity.quickSexMaleButton.setEnabled(true);
                activity.quickSexNoLimitButton.setEnabled(false);
                activity.requestFriends(0);
            case R.id.indirect_sex_nolimit:
                activity.sexFemaleButton.setEnabled(true);
                activity.sexMaleButton.setEnabled(true);
                activity.sexNoLimitButton.setEnabled(false);
                break;
            case R.id.find_indirect_sex_male:
                activity.quickSexFemaleButton.setEnabled(true);
                activity.quickSexMaleButton.setEnabled(false);
                activity.quickSexNoLimitButton.setEnabled(true);
                activity.requestFriends(0);
            case R.id.indirect_sex_male:
                activity.sexFemaleButton.setEnabled(true);
                activity.sexMaleButton.setEnabled(false);
                activity.sexNoLimitButton.setEnabled(true);
                break;
            case R.id.find_indirect_sex_famale:
                activity.quickSexFemaleButton.setEnabled(false);
                activity.quickSexMaleButton.setEnabled(true);
                activity.quickSexNoLimitButton.setEnabled(true);
                activity.requestFriends(0);
            case R.id.indirect_sex_famale:
                activity.sexFemaleButton.setEnabled(false);
                activity.sexMaleButton.setEnabled(true);
                activity.sexNoLimitButton.setEnabled(true);
                break;
            case R.id.find_indirect_emotional_nolimit:
                activity.quickEmotionalSingleButton.setEnabled(true);
                activity.quickEmotionalNoLimitButton.setEnabled(false);
                activity.requestFriends(0);
            case R.id.indirect_emotional_nolimit:
                activity.emotionalSingleButton.setEnabled(true);
                activity.emotionalNoLimitButton.setEnabled(false);
                // No limit on emotional status hides the height section, closes its layout and
                // resets its arrow, because height is only offered when "single" is chosen.
                activity.heightSection.setVisibility(View.GONE);
                activity.heightLayout.setVisibility(View.GONE);
                activity.heightArrow.setImageResource(R.drawable.icon_gray_down);
                break;
            case R.id.find_indirect_emotional_single:
                activity.quickEmotionalSingleButton.setEnabled(false);
                activity.quickEmotionalNoLimitButton.setEnabled(true);
                activity.requestFriends(0);
            case R.id.indirect_emotional_single:
                activity.emotionalSingleButton.setEnabled(false);
                activity.emotionalNoLimitButton.setEnabled(true);
                // Choosing "single" shows the height section, but its layout stays closed until
                // the height button toggles it.
                activity.heightSection.setVisibility(View.VISIBLE);
                break;
            case R.id.find_indirect_btn_simple_filter:
                // When the full panel is already open, this only shows the simple filter layout.
                // Otherwise it expands the panel, and arrowListener updates the arrows as sections
                // change.
                if(activity.filterPanel.getVisibility() == View.VISIBLE){
                    activity.simpleFilterLayout.setVisibility(View.VISIBLE);
                }else{
                    StringUtils2.expandView(activity.filterPanel, activity.arrowListener);
                }
                break;
            case R.id.indirect_btn_filter:
                activity.toggleFilterPanel();
                break;
            case R.id.indirect_btn_reset:
                // Reset puts every panel group back to no limit and clears both text fields. It
                // does not touch the quick bar and sends no request; only the OK button does that.
                activity.resetSignFilter();
                activity.resetAreaFilter();
                activity.emotionalSingleButton.setEnabled(true);
                activity.emotionalNoLimitButton.setEnabled(false);
                activity.resetHeightFilter();
                activity.resetTagFilter();
                activity.sexFemaleButton.setEnabled(true);
                activity.sexMaleButton.setEnabled(true);
                activity.sexNoLimitButton.setEnabled(false);
                activity.firstInputEdit.setText("");
                activity.secondInputEdit.setText("");
                break;
            case R.id.indirect_btn_ok:
                // The quick bar copies the panel's enabled states so both show the same choice.
                // The panel is closed only when requestFriends returns true, so a rejected request
                // leaves the filters open for editing.
                activity.quickEmotionalNoLimitButton.setEnabled(activity.emotionalNoLimitButton.isEnabled());
                activity.quickEmotionalSingleButton.setEnabled(activity.emotionalSingleButton.isEnabled());
                activity.quickSexFemaleButton.setEnabled(activity.sexFemaleButton.isEnabled());
                activity.quickSexMaleButton.setEnabled(activity.sexMaleButton.isEnabled());
                activity.quickSexNoLimitButton.setEnabled(activity.sexNoLimitButton.isEnabled());
                if(activity.requestFriends(0)) {
                    activity.toggleFilterPanel();
                }
                break;

            //签名
            case R.id.indirect_btn_sign:
                StringUtils2.toggleView(activity.signLayout, activity.arrowListener);
                break;
            case R.id.indirect_sign_btn_unlimited:
                activity.resetSignFilter();
                break;

            //身高
            case R.id.indirect_btn_height:
                StringUtils2.toggleView(activity.heightLayout, activity.arrowListener);
                break;
            case R.id.indirect_height_btn_unlimited:
                activity.resetHeightFilter();
                break;

            //地区
            case R.id.indirect_btn_area:
                StringUtils2.toggleView(activity.areaLayout, activity.arrowListener);
                break;
            case R.id.indirect_area_btn_unlimited:
                activity.resetAreaFilter();
                break;
            case R.id.indirect_area_refresh_loaction:
                // The loading dialog stays up until the location-refresh broadcast arrives.
                // AddFriendBroadcastReceiver then dismisses it and calls onLocationRefreshed.
                DialogUtils.showLoading(activity.mContext, "加载中...");
                J_Application.refreshLocation();
                break;

            //标签
            case R.id.indirect_btn_tag:
                StringUtils2.toggleView(activity.tagLayout, activity.arrowListener);
                break;
            case R.id.indirect_tag_change:
                // When tags are already loaded, they are shuffled to show a different set. An
                // empty list instead fetches tags, with the reply going to requestHandler.
                if(activity.tagList.size() > 0) {
                    Collections.shuffle(activity.tagList);
                    activity.refreshTagList();
                }else{
                    ApiRequests.requestBare(activity.requestHandler,activity.mContext);
                }
                break;
            case R.id.indirect_fiter_tag_text:
                boolean exist = false;
                // The chip's view tag holds its index in tagList. A tag can be selected only while
                // fewer than 5 are in selectedTags; a sixth shows the toast and stays unselected.
                int position = (int) view.getTag();
                if(activity.tagList.get(position).isSelected()) {
                    activity.tagList.get(position).setSelected(false);
                }else{
                    if(activity.selectedTags.size() < 5) {
                        activity.tagList.get(position).setSelected(true);
                    }else{
                        ToastUtils.show(activity.mContext,"最多只能选择五个标签");
                    }
                }
                // This syncs selectedTags with the new state. If the tag is already listed and now
                // unselected, it is removed. If it is not listed and now selected, it is appended.
                // The exist flag prevents a tag from being added twice.
                for(int i=0; i<activity.selectedTags.size(); i++){
                    if(activity.tagList.get(position).getTagId() == activity.selectedTags.get(i).getTagId()) {
                        if(!activity.tagList.get(position).isSelected())
                            activity.selectedTags.remove(i);
                        exist = true;
                        break;
                    }
                }
                if(!exist){
                    if(activity.tagList.get(position).isSelected())
                        activity.selectedTags.add(activity.tagList.get(position));
                }
                activity.refreshSelectedTags();
                activity.refreshTagList();
                break;
            case R.id.indirect_fiter_tag_selected:
                // A selected chip's view tag is its index in selectedTags, not in tagList. The tag
                // is removed only when a tagList entry with the same id is found, and that entry
                // is unselected too.
                int _position = (Integer) view.getTag();
                //取消标签列表中的选择状态
                for(int i=0; i<activity.tagList.size(); i++){
                    if(activity.tagList.get(i).getTagId() == activity.selectedTags.get(_position).getTagId()) {
                        activity.tagList.get(i).setSelected(false);
                        activity.selectedTags.remove(_position);
                        break;
                    }
                }
                activity.refreshSelectedTags();
                activity.refreshTagList();
                break;
            case R.id.indirect_tag_btn_unlimited:
                activity.resetTagFilter();
                break;

            case R.id.indirect_friends_friends_btn_add:
                // The add button's view tag holds the target uid as a Long. The request pairs the
                // current user's uid with it, and the reply goes to requestHandler while the
                // loading dialog is shown.
                long uid = (long) view.getTag();
                DialogUtils.showLoading(activity.mContext, "加载中...");
                ApiRequests.requestByTwoLongs(SessionCache.currentUser.uid, uid, activity.requestHandler, activity.mContext);
                break;
        }
    }
}
