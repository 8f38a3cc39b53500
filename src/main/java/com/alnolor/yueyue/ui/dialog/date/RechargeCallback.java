/*
 * Callback for the insufficient-balance choice dialog. When that dialog reports "0", it opens
 * TopUpActivity, building the intent from the activity given to DateApplyDialog.setActivity and
 * starting it through the dialog fragment.
 */
package com.alnolor.yueyue.ui.dialog.date;

import android.content.Intent;

import com.alnolor.yueyue.ui.activity.date.TopUpActivity;
import com.alnolor.yueyue.utils.DialogUtils;

class RechargeCallback implements DialogUtils.DialogCallback {
    final ApplyClickListener listener;

    RechargeCallback(ApplyClickListener applyClickListener) {
        this.listener = applyClickListener;
    }

    @Override
    public void onCallBack(String s, String content, String params) {
        if (s.equals("0")) {
            Intent intent = new Intent(listener.dialog.activity, TopUpActivity.class);
            listener.dialog.startActivity(intent);
        }
    }
}
