/*
 * Dialog callback that ignores every result; it is given to the add-friend refusal notice shown
 * when the two users have no mutual friends.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.DialogUtils;

class EmptyCallback implements DialogUtils.DialogCallback {
    final ProfileViewClickListener clickListener;

    EmptyCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
    }
}
