/*
 * Handles the delete-friend confirmation opened from the profile menu: on type "0" it shows the
 * loading indicator and asks the profile activity to delete the friend.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.DialogUtils;

class DeleteFriendConfirmCallback implements DialogUtils.DialogCallback {
    final ProfileMenuCallback menuCallback;

    DeleteFriendConfirmCallback(ProfileMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
        // Any other type leaves the friendship untouched.
        if (type.equals("0")) {
            menuCallback.clickListener.activity.showLoading();
            menuCallback.clickListener.activity.deleteFriend();
        }
    }
}
