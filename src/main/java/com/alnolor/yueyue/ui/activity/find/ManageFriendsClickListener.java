/*
 * Handles clicks on the manage-friends screen: the title buttons, the group and filter buttons,
 * the three filter choices in the filter popup, and the invite button and avatar inside list rows.
 * Clicks read and write ManageFriendsActivity fields directly. In particular, filterType is reread
 * by the popup to mark the active choice. Row views carry their ManageFriendsBean in view tags, so
 * the adapter must set those tags before these clicks can work.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

class ManageFriendsClickListener implements View.OnClickListener {
    final ManageFriendsActivity activity;

    ManageFriendsClickListener(ManageFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton://点击返回按钮
                activity.finish();
                break;
            case R.id.titleRightButton://点击添加朋友按钮，进入"添加朋友"页面
                Intent intent = new Intent();
                intent.setClass(activity.mContext, AddFriendByPhoneNumberActivity.class);
                // The add-friend screen receives is_myfriends as the string "1", not as a boolean
                // or int, so it must read it as a string.
                intent.putExtra("is_myfriends", "1");
                activity.startActivity(intent);
                break;
            case R.id.manage_friends_btn_group://点击分组按钮，进入好友分组页面

                Intent intentGroup = new Intent(activity.mContext, FriendsGroupActivity.class);
                // Started for a result with request code 100, so the activity's onActivityResult
                // must match that code to see what the group screen returns.
                activity.startActivityForResult(intentGroup, 100);
                break;
            case R.id.manage_friends_btn_filter://点击过滤按钮，弹出过滤列表

                // The popup is shown first and then told the current filter; the x offset of -120
                // pixels moves it left of the anchor's left edge.
                activity.filterPopup.showAsDropDown(activity.filterAnchor, -120, 0);
                activity.filterPopup.setType(activity.filterType);
                break;
            case R.id.filter_friends_btn_all://过滤全部好友
                // Filter codes in this class are 0 for all friends, 2 for opposite-sex friends and
                // 1 for single friends. The stored code is what the popup highlights next time it
                // opens.
                DialogUtils.showLoading(activity.mContext, "加载中...");
                activity.filterType = 0;
                activity.loadAllFriends();
                activity.filterPopup.setType(activity.filterType);
                activity.filterPopup.dismiss();
                // loadComplete runs as soon as the load method returns, not when any data it
                // requests arrives.
                activity.friendsListView.loadComplete();
                break;
            case R.id.filter_friends_btn_opposite://过滤异性好友
                DialogUtils.showLoading(activity.mContext, "加载中...");
                activity.filterType = 2;
                activity.loadOppositeFriends();
                activity.filterPopup.setType(activity.filterType);
                activity.filterPopup.dismiss();
                activity.friendsListView.loadComplete();
                break;
            case R.id.filter_friends_btn_single://过滤单身好友
                DialogUtils.showLoading(activity.mContext, "加载中...");
                activity.filterType = 1;
                activity.loadSingleFriends();
                activity.filterPopup.setType(activity.filterType);
                activity.filterPopup.dismiss();
                activity.friendsListView.loadComplete();
                break;
            case R.id.friends_btn_invitation://点击邀请按钮，发送邀请
                // The invite button keeps its row bean as its plain tag, while the avatar below
                // uses the keyed tag R.id.friends_icon; the two lookups must match how the adapter
                // set them.
                ManageFriendsBean bean = (ManageFriendsBean) v.getTag();
                StringUtils2.sendInvitation(bean.getMobile(), activity.mContext);
                break;
            case R.id.friends_icon://点击列表项头像，查看信息
                Object obj = v.getTag(R.id.friends_icon);
                ManageFriendsBean bean2 = (ManageFriendsBean) obj;
                String mobile = bean2.getMobile();
                String uid = bean2.getUid();
                String nick = bean2.getName();

                // Rows with an empty uid or a uid of "0" open nothing, so Long.valueOf below never
                // sees an empty uid. A uid that is not numeric would still throw
                // NumberFormatException there.
                if (StringUtils2.isEmpty(uid) || uid.equals("0")) {
                    return;
                }

                // Registered users open the profile screen with uid as a long extra. Others open
                // the not-joined screen with the mobile as code, the nick, and uid kept as a
                // string.
                if (bean2.isHasRegistered()) {//查看用户信息
                    long savedUid = Long.valueOf(uid);
                    Intent startIntent = new Intent(activity.mContext, ProfileViewActivity.class);
                    startIntent.putExtra("uid", savedUid);
                    activity.startActivity(startIntent);
                } else {
                    Intent intent2 = new Intent(activity.mContext, NotJoinUserActivity.class);
                    intent2.putExtra("code", mobile);
                    intent2.putExtra("nick", nick);
                    intent2.putExtra("uid", uid);
                    activity.startActivity(intent2);
                }
                break;
        }
    }
}
