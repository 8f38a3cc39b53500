/*
 * Completes a free sign-up sent with 0 gold. On success it updates the local detail state. It also
 * puts a row built from the session user at the top of applyUsers, so the list shows the user
 * without reloading.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class FreeApplyResponseCallback implements HttpManager.RequestCallback {
	final DetailClickListener parent;

	FreeApplyResponseCallback(DetailClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		HttpResult httpResult = (HttpResult) obj;
		if (httpResult.code == 1) {
			// enrol_statue and enrol_total are written here so that bindDetailViews below reads
			// the new values.
			parent.activity.appointmentDetail.appointment_info.enrol_statue = 0;
			parent.activity.appointmentDetail.appointment_info.enrol_total++;
			DateApplyUserInfoBean usersInfoBean = new DateApplyUserInfoBean();
			usersInfoBean.avatars = SessionCache.currentUser.avatarUrl;
			usersInfoBean.nick = SessionCache.currentUser.nick;
			usersInfoBean.create_time = System.currentTimeMillis() + "";
			usersInfoBean.goldnum = 0;
			usersInfoBean.creat_uid = SessionCache.currentUser.uid + "";
			usersInfoBean.sex = SessionCache.currentUser.sex;
			parent.activity.applyUsers.add(0, usersInfoBean);
			parent.activity.applyAdapter.notifyDataSetChanged();
			// A size of 1 means the list was empty before this row, so the empty text is replaced
			// by alnolor_no_more_date_apply and loading ends.
			if (parent.activity.applyUsers.size() == 1) {
				parent.activity.dateDetailTabLv1.setLoadEndStringId(R.string.alnolor_no_more_date_apply);
				parent.activity.dateDetailTabLv1.loadEnd();
			}
			parent.activity.bindDetailViews();
		} else if (httpResult.code < 0) {
			ToastUtils.show(parent.activity.mContext, httpResult.message);
		} else {
			ToastUtils.show(parent.activity.mContext, "报名失败");
		}
		// The loading shown by DetailClickListener before the request is dismissed on every
		// response path.
		parent.activity.dismissLoading();
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		ToastUtils.show(parent.activity.mContext, "报名失败");
		parent.activity.dismissLoading();
	}
}
