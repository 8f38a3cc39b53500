/*
 * Receives the date detail bean, stores it on the activity, rebinds the views and then starts the
 * like-user request. A null body keeps the previous bean but still rebinds and loads likes. Errors
 * only dismiss loading.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateDetailInfoBean;

import java.util.HashMap;

class DetailInfoResponseCallback implements HttpManager.RequestCallback {
	final DateDetailActivity activity;

	DetailInfoResponseCallback(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		if (obj != null) {
			activity.appointmentDetail = (DateDetailInfoBean) obj;
		}
		activity.bindDetailViews();
		activity.loadLikeUsers();
		activity.dismissLoading();
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		activity.dismissLoading();
	}
}
