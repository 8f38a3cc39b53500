/*
 * Checks the amount picked in DateApplyDialog against needPayNum. If it is enough, it sends a paid
 * sign-up and closes the dialog.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.net.request.date.ApplyDateRequest;
import com.alnolor.yueyue.ui.dialog.date.DateApplyDialog;
import com.alnolor.yueyue.utils.ToastUtils;

class GoldPayCallback implements DateApplyDialog.ApplyListener {
	final DetailClickListener parent;
	final DateApplyDialog dialog;

	GoldPayCallback(DetailClickListener parent, DateApplyDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onApply(int goldNum) {
		// With needPayNum 50, a goldNum of 30 keeps the dialog open with a warning, while 50 or
		// more sends the request.
		if (goldNum < parent.activity.appointmentDetail.needPayNum) {
			ToastUtils.show(parent.activity.mContext, "金币数量不足");
		} else {
			parent.activity.showLoading();
			new ApplyDateRequest(new PayApplyResponseCallback(this, goldNum)).apply(parent.activity.appointmentId, goldNum);
			dialog.dismiss();
		}
	}
}
