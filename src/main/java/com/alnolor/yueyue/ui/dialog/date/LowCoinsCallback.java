/*
 * Callback for the minimum-coin message. When the message dialog reports "0", it sets the coin
 * selector's minimum again to the preset amount from the date details.
 */
package com.alnolor.yueyue.ui.dialog.date;

import com.alnolor.yueyue.utils.DialogUtils;

class LowCoinsCallback implements DialogUtils.DialogCallback{
    final ApplyClickListener listener;

    LowCoinsCallback(ApplyClickListener applyClickListener) {
        this.listener = applyClickListener;
    }

    @Override
    public void onCallBack(String s, String content, String params) {
        if (s.equals("0")) {
            listener.dialog.dialogDateApplyPaynum.setMinCoin(listener.dialog.detailInfo.appointment_info.preset_gold);
        }
    }
}
