/*
 * Copies each amount chosen in the coin selector into detailInfo.myPayNum, which is the value
 * ApplyClickListener checks on submit.
 */
package com.alnolor.yueyue.ui.dialog.date;

import com.alnolor.yueyue.ui.views.SelectCoinsView;

class PayNumListener implements SelectCoinsView.SelectCoinsNumListener {
    final DateApplyDialog dialog;

    PayNumListener(DateApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void selectCoinsNum(int num) {
        dialog.detailInfo.myPayNum = num;
    }
}
