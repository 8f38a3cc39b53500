/*
 * Completes a gold-paid sign-up sent by GoldPayCallback. On code 1 it stores the amount as
 * myPayNum, sets enrol_statue to 0 and raises enrol_total. It then puts a row for the session
 * user, carrying that gold, at the top of applyUsers and rebinds the detail views. Failures show
 * either the server's message or a generic toast, and loading is dismissed on every path.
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

class PayApplyResponseCallback implements HttpManager.RequestCallback {
	final GoldPayCallback parent;
	/**
	 * The gold amount chosen in the dialog, kept so the success path can write it to myPayNum and
	 * to the new row.
	 */
	final int goldNum;

	PayApplyResponseCallback(GoldPayCallback parent, int goldNum) {
		this.parent = parent;
		this.goldNum = goldNum;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		HttpResult httpResult = (HttpResult) obj;
		if (httpResult.code == 1) {
			ToastUtils.show(parent.parent.activity.mContext, "报名成功");
			parent.parent.activity.appointmentDetail.myPayNum = goldNum;
			parent.parent.activity.appointmentDetail.appointment_info.enrol_statue = 0;
			parent.parent.activity.appointmentDetail.appointment_info.enrol_total++;
			DateApplyUserInfoBean usersInfoBean = new DateApplyUserInfoBean();
			usersInfoBean.avatars = SessionCache.currentUser.avatarUrl;
			usersInfoBean.nick = SessionCache.currentUser.nick;
			usersInfoBean.create_time = System.currentTimeMillis() + "";
			usersInfoBean.goldnum = goldNum;
			usersInfoBean.creat_uid = SessionCache.currentUser.uid + "";
			usersInfoBean.sex = SessionCache.currentUser.sex;
			parent.parent.activity.applyUsers.add(0, usersInfoBean);
			parent.parent.activity.applyAdapter.notifyDataSetChanged();
			// A size of 1 means the list was empty before this row, so its empty text becomes
			// alnolor_no_more_date_apply and loading ends.
			if (parent.parent.activity.applyUsers.size() == 1) {
				parent.parent.activity.dateDetailTabLv1.setLoadEndStringId(R.string.alnolor_no_more_date_apply);
				parent.parent.activity.dateDetailTabLv1.loadEnd();
			}
			parent.parent.activity.bindDetailViews();
		} else if (httpResult.code < 0) {
			ToastUtils.show(parent.parent.activity.mContext, httpResult.message);
		} else {
			ToastUtils.show(parent.parent.activity.mContext, "报名失败");
		}
		parent.parent.activity.dismissLoading();
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		ToastUtils.show(parent.parent.activity.mContext, "报名失败");
		parent.parent.activity.dismissLoading();
	}
}
