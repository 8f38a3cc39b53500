/*
 * Handles both buttons of the apply dialog by view id: cancel closes it, while submit checks the
 * chosen coin amount against the preset minimum and the known balance before passing it to the
 * dialog's ApplyListener.
 */
package com.alnolor.yueyue.ui.dialog.date;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

class ApplyClickListener implements View.OnClickListener {
    final DateApplyDialog dialog;

    ApplyClickListener(DateApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_date_apply_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_date_apply_submit:
                int preNum = dialog.detailInfo.appointment_info.preset_gold;
                // The minimum check runs before the balance check. With a minimum of 10 and a
                // balance of 30, paying 5 shows the minimum message, paying 40 offers a recharge,
                // and paying 20 calls onApply(20).
                if (dialog.detailInfo.myPayNum < preNum) {
                    DialogUtils.showMessageDialog(dialog.getContext(), "提醒", "至少需要"+preNum+"金币才能报名噢", "确定", false, new LowCoinsCallback(this));
                } else if (dialog.detailInfo.myPayNum > dialog.currentCoin) {
                    DialogUtils.showChoiceDialog(dialog.getContext(), "报名", "账户余额不足，无法报名哦", "取消", "充值", new RechargeCallback(this));
                } else {
                    dialog.applyListener.onApply(dialog.detailInfo.myPayNum);
                }
                break;
        }
    }
}
