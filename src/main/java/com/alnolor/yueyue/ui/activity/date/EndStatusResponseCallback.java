/*
 * Completes the end-date request sent from DetailClickListener. On code 1 it sets isend to 1 and
 * enrol_statue to 2 locally, then rebinds the views without refetching. Any other code shows the
 * server's message, and loading is dismissed on every path.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

class EndStatusResponseCallback implements HttpManager.RequestCallback {
	final DetailClickListener parent;

	EndStatusResponseCallback(DetailClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		HttpResult httpResult = (HttpResult) obj;
		if (httpResult.code == 1) {
			parent.activity.appointmentDetail.appointment_info.isend = 1;
			parent.activity.appointmentDetail.appointment_info.enrol_statue = 2;
			parent.activity.bindDetailViews();
		} else {
			ToastUtils.show(parent.activity.mContext, httpResult.message);// 确认失败
		}
		parent.activity.dismissLoading();
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		parent.activity.dismissLoading();
	}
}
