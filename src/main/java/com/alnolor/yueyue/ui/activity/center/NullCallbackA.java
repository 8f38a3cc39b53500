/*
 * Dialog callback that ignores every result; the holder it stores is never read.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.DialogUtils;

class NullCallbackA implements DialogUtils.DialogCallback {
    final ProfileSettingsHolder holder;

    NullCallbackA(ProfileSettingsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCallBack(String backStr1, String backStr2, String backStr3) {

    }
}
