/*
 * Handles a DialogUtils dialog result for BrokeTheNewsFragment. Only a button type of "0" finishes
 * the hosting activity; any other button leaves it open.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.yueyue.utils.DialogUtils;

class BrokeTheNewsDialogCallback implements DialogUtils.DialogCallback {
    final BrokeTheNewsFragment fragment;

    BrokeTheNewsDialogCallback(BrokeTheNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBack(String buttonType, String content, String subContent) {
        if (buttonType.equals("0")) {
            fragment.getActivity().finish();
        }
    }
}
