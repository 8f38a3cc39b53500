/*
 * Runs after a dialog on a date-management row closes. Only on code "0" does it submit that row's
 * applicant through the adapter callback.
 */
package com.alnolor.yueyue.ui.adapter;

import com.alnolor.yueyue.utils.DialogUtils;

class DateEnrolCallback implements DialogUtils.DialogCallback {

	final int			position;
	final ManageDateAdapter.ViewHolder		holder;

	DateEnrolCallback(ManageDateAdapter.ViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onCallBack(String code, String msg, String serial_number) {
		if (code.equals("0")) {
			// Passes the row position, the adapter's uid, the applicant's enrol_uid and the
			// constant 1.
			holder.adapter.callback.submit(position, holder.adapter.uid, holder.adapter.applyUsers.get(position).enrol_uid, 1);
		}
	}
}
