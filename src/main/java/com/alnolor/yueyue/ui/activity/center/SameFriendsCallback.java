/*
 * Handles the mutual-friends refusal dialog: on type "0" it opens the mutual-friends screen with
 * the viewed user's info and pageAction 1, and other types do nothing.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;

import com.alnolor.yueyue.utils.DialogUtils;

class SameFriendsCallback implements DialogUtils.DialogCallback {
    final ProfileViewClickListener clickListener;

    SameFriendsCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
        if (type.equals("0")) {
            Intent intent = new Intent(clickListener.activity.mContext, ProfileSameFriendsActivity.class);
            // Unlike the direct mutual-friends click, no uid or type extra is sent here.
            intent.putExtra("userInfo", clickListener.activity.userInfo);
            intent.putExtra("pageAction", 1);
            clickListener.activity.startActivity(intent);
        }
    }
}
