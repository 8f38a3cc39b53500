/*
 * Dispatches the choice from the top-right profile menu. Choice "1" shares, "2" reports, and "3"
 * blocks or unblocks behind a loading indicator. Choice "4" asks for confirmation before deleting
 * the friend through DeleteFriendConfirmCallback.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.DialogUtils;

class ProfileMenuCallback implements DialogUtils.DialogCallback {
    final ProfileViewClickListener clickListener;

    ProfileMenuCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallBack(String choice, String content, String extra) {
        // Choices other than "1" to "4" do nothing.
        switch (choice) {
            case "1":
                clickListener.activity.shareToFriend("分享给好友", 4);
                break;
            case "2":
                clickListener.activity.reportUser();
                break;
            case "3":
                // blockStatus 0 blocks the user; any other value unblocks.
                if (clickListener.activity.userInfo.blockStatus == 0) {
                    clickListener.activity.showLoading("加载中...");
                    clickListener.activity.blockUser();
                } else {
                    clickListener.activity.showLoading("加载中...");
                    clickListener.activity.unblockUser();
                }
                break;
            case "4":

                // sex 0 gives "她" and any other value gives "他", so the warning uses the viewed
                // user's pronoun.
                String extra2 = clickListener.activity.userInfo.sex == 0 ? "她" : "他";
                DialogUtils.showConfirmDialog(clickListener.activity.mContext, "删除好友", "删除好友后，将无法认识" + extra2 + "带来的二度好友了!", new DeleteFriendConfirmCallback(this));
                break;
        }
    }
}
