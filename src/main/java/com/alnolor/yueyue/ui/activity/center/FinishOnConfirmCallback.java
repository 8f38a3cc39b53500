/*
 * Closes the profile activity when the dialog reports type "0"; any other result leaves the screen
 * open.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.DialogUtils;

class FinishOnConfirmCallback implements DialogUtils.DialogCallback {
    final ProfileViewActivity activity;

    FinishOnConfirmCallback(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
        if (type.equals("0")) {
            activity.finish();
        }
    }
}
