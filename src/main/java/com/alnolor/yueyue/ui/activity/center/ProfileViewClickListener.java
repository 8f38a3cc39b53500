/*
 * Routes every click on the profile screen by view id. Most cases open another activity with
 * extras built from the activity's userInfo and userId; the rest send a request or open a dialog.
 * Request and dialog callbacks are handed this listener and reach the activity through its
 * activity field, for example to dismiss the loading shown here before a request.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.AddFriendRequest;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.BrokeFriendRequest;
import com.alnolor.yueyue.ui.activity.broke.ProfileUserBrokeActivity;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.alnolor.yueyue.ui.dialog.AddTagDialog;
import com.alnolor.yueyue.ui.dialog.EditTextDialog;
import com.alnolor.yueyue.ui.dialog.ProfileMenuPopDialog;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

/**
 * 点击事件监听器
 */
class ProfileViewClickListener implements View.OnClickListener {

    /**
     * Shared with every callback created here, which read and update the activity's userInfo, tags
     * and handler through it.
     */
    final ProfileViewActivity activity;

    ProfileViewClickListener(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.profile_avatar://点击头像框
                //不管自己还是他人，只要公开了头像，就让查看大图
                if (activity.userInfo.giftCount == 1) {//表示个人中心的头像是公开的
                    // The viewer gets a one-item list of type 2 with viewType 3; tagThree fills
                    // the small url and avatarUrl fills the full one.
                    Intent intent = new Intent(activity.mContext, ProfilePhotoViewActivity.class);
                    ArrayList<PhotoInfoBean> photoInfoBeans = new ArrayList<>();
                    PhotoInfoBean beanTemp = new PhotoInfoBean();
                    beanTemp.url_small = activity.userInfo.tagThree;
                    beanTemp.url = activity.userInfo.avatarUrl;
                    beanTemp.uid = activity.userId;
                    beanTemp.type = 2;
                    beanTemp.nick = activity.userInfo.nick;
                    photoInfoBeans.add(beanTemp);
                    intent.putExtra("photoInfo", photoInfoBeans);
                    intent.putExtra("viewType", 3);
                    activity.startActivity(intent);
                }

                break;
            case R.id.profile_confirm_invite://同意好友邀请
                // The loading shown here is dismissed by either influence callback, in both
                // onResponse and onError.
                activity.showLoading();
                // brokeFlag 1 sends the broke request with friendId and an
                // InfluenceDecreaseCallback. Any other value sends a plain add-friend with userId
                // as a string and an InfluenceIncreaseCallback.
                if (activity.userInfo.brokeFlag == 1) {
                    new BrokeFriendRequest(new InfluenceDecreaseCallback(this))
                            .requestFriendBroke(activity.userInfo.friendId);
                } else {
                    new AddFriendRequest(new InfluenceIncreaseCallback(this))
                            .addFriend(activity.userId + "");
                }
                break;
            case R.id.profile_news_box://进入消息箱
                Intent intent0 = new Intent(activity.mContext, NewsMainActivity.class);
                intent0.putExtra("type", 1);
                intent0.putExtra("uid", activity.userId);
                intent0.putExtra("userInfo", activity.userInfo);
                activity.startActivity(intent0);
                break;

            case R.id.profile_right_icon2://进入相册
                Intent intent1 = new Intent(activity.mContext, ProfileAlbumActivity.class);

                intent1.putExtra("uid", activity.userId);
                intent1.putExtra("nick", activity.userInfo.nick);
                activity.startActivity(intent1);
                break;


            case R.id.profile_tag_toggle://切换标签列表
                activity.toggleTagList();
                break;
            case R.id.profile_group_toggle://切换圈子列表
                activity.toggleGroupList();
                break;

            case R.id.profile_add_friend_button://加好友
                // Outcome by friendStatus: 0 sends the request at once. 1 sends it only when
                // addFriendMode is 2 and otherwise shows the refusal dialog. 2 always shows the
                // dialog, and any other status does nothing. For example, friendStatus 1 with
                // addFriendMode 0 shows the dialog.
                boolean shouldDisplayDialog = false;
                if (activity.userInfo.friendStatus == 1) {
                    if (activity.userInfo.addFriendMode != 2) {
                        shouldDisplayDialog = true;
                    } else {
                        // Direct requests show loading here, and their replies go to the
                        // activity's handler rather than to a callback created in this class.
                        activity.showLoading();
                        ApiRequests.requestAddFriend(SessionCache.currentUser.token, activity.userId,
                                activity.handler, activity.mContext);
                    }
                } else if (activity.userInfo.friendStatus == 0) {
                    activity.showLoading();
                    ApiRequests.requestAddFriend(SessionCache.currentUser.token, activity.userId,
                            activity.handler, activity.mContext);
                } else if (activity.userInfo.friendStatus == 2) {
                    shouldDisplayDialog = true;
                }

                if (shouldDisplayDialog) {//外部添加好友按钮点击后弹出的提示信息

                    // A count of 0 or less gets a plain notice with EmptyCallback. A positive
                    // count adds a hint about mutual friends and uses SameFriendsCallback, which
                    // opens the mutual-friends screen on type "0".
                    if (activity.sameFriendCount <= 0) {//双方无共同好友
                        // sex 0 picks "她" and anything else picks "他".
                        String extra2 = activity.userInfo.sex == 0 ? "她" : "他";
                        DialogUtils.showMessageDialog(activity.mContext, "提醒", "根据" + activity.userInfo.nick + "的设置，你无法添加" + extra2 + "为好友", "确定", true, new EmptyCallback(this));
                    } else {//双方有共同好友
                        String extra = activity.userInfo.sex == 0 ? "她" : "他";
                        DialogUtils.showMessageDialog(activity.mContext, "提醒", "根据" + activity.userInfo.nick + "的设置，你无法添加" + extra + "为好友，请你们的共同朋友来介绍你们认识把。", "确定", true, new SameFriendsCallback(this));
                    }
                }

                break;
            case R.id.profile_chat_button://进入聊天
                // oid is sent as a string, while the other screens opened here receive userId as a
                // number.
                Intent intent2 = new Intent(activity.mContext, ChatMainActivity.class);
                intent2.putExtra("oid", activity.userId + "");
                intent2.putExtra("nick", activity.userInfo.nick);
                activity.startActivity(intent2);
                break;
            case R.id.profile_remark:
                EditTextDialog dialog = new EditTextDialog(activity.mContext, R.style.dialog);
                // A type 2 dialog is prefilled with the current remark, and RemarkCallback submits
                // the edited text.
                dialog.setType(2).setDefaultTxt(activity.userInfo.remark).setCallBack(new RemarkCallback(this)).show();
                break;
            case R.id.profile_view_disclose:
                Intent intent4 = new Intent(activity.mContext, ProfileUserBrokeActivity.class);
                intent4.putExtra("userInfo", activity.userInfo);
                activity.startActivity(intent4);
                break;
            case R.id.profile_view_date:
                Intent intent5 = new Intent(activity.mContext, ProfileMyDateActivity.class);
                intent5.putExtra("uid", activity.userId);
                activity.startActivity(intent5);
                break;
            case R.id.profile_same_friends:
                // The screen receives type 1, uid and userInfo unless sameFriendCount is positive
                // and sameFriends is non-empty; in that case only userInfo is sent.
                if (!(activity.sameFriendCount > 0 && activity.sameFriends.size() > 0)) {
                    Intent intent6_ = new Intent(activity.mContext, ProfileSameFriendsActivity.class);
                    intent6_.putExtra("type", 1);
                    intent6_.putExtra("uid", activity.userId);
                    intent6_.putExtra("userInfo", activity.userInfo);
                    activity.startActivity(intent6_);
                } else {
                    Intent intent6 = new Intent(activity.mContext, ProfileSameFriendsActivity.class);
                    intent6.putExtra("userInfo", activity.userInfo);
                    activity.startActivity(intent6);
                }
                break;
            case R.id.profile_add_new_tag_button:
                // A tagCount of 3 or less opens the tag picker with the selected and existing
                // tags, and its AddTagCallback appends the picked tag. From 4 upward, a type 1
                // text dialog creates a new tag through NewTagCallback.
                if (activity.tagCount <= 3) {
                    //弹出添加好友标签对话框
                    AddTagDialog addTagDialog = new AddTagDialog(activity.mContext, R.style.dialog, activity.userId + "", activity.selectedTags, activity.tags);
                    addTagDialog.setCallBack(new AddTagCallback(this)).show();
                } else {
                    EditTextDialog editTextDialog = new EditTextDialog(activity.mContext, R.style.dialog);
                    editTextDialog.setType(1).setCallBack(new NewTagCallback(this)).show();
                }
                break;
            case R.id.profile_view_influence://查看影响力
                // Only uid and sex are passed; this screen does not receive userInfo.
                Intent intent7 = new Intent(activity.mContext, ProfileInfluenceActivity.class);
                intent7.putExtra("uid", activity.userId);
                intent7.putExtra("sex", activity.userInfo.sex);
                activity.startActivity(intent7);
                break;
            case R.id.titleRightButton:
                //个人中心右上角menu
                ProfileMenuPopDialog menu = new ProfileMenuPopDialog(activity.mContext, R.style.dialog);
                // The menu receives the current userInfo, and ProfileMenuCallback handles the
                // chosen item.
                menu.setUserInfo(activity.userInfo).setCallBack(new ProfileMenuCallback(this)).show();
                break;
        }
    }


}
