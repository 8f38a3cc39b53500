/*
 * Plain-comment twin of PostCommentCallback. On code 1 it adds a local row built from the session
 * user, the returned id and the sent text, leaving the reply fields as constructed. It then raises
 * comment_total and rebinds the views. Failure codes and network errors both show "评论发送失败", and
 * loading is dismissed either way.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import com.alnolor.yueyue.data.session.SessionCache;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class PostCommentNoReplyCallback implements HttpManager.RequestCallback {
	final DateDetailActivity activity;
	final String content;

	PostCommentNoReplyCallback(DateDetailActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		HttpResult httpResult = (HttpResult) obj;
		if (httpResult.code == 1) {
			ToastUtils.show(activity.mContext, "发布评论成功");
			// Same insert rule as the reply path: no row is added when comments are unloaded and
			// the tab is hidden, because opening the tab fetches them.
			if (activity.comments.size() > 0 || (activity.dateDetailTabLv2.getVisibility() == View.VISIBLE && activity.comments.size() == 0)) {
				DateCommentInfoBean commentInfo = new DateCommentInfoBean();
				commentInfo.id = httpResult.data;
				commentInfo.uid = SessionCache.currentUser.uid;
				commentInfo.avartar = SessionCache.currentUser.avatarUrl;
				commentInfo.sex = SessionCache.currentUser.sex;
				commentInfo.nick = SessionCache.currentUser.nick;
				commentInfo.time_stamp = System.currentTimeMillis();
				commentInfo.content = content;
				activity.comments.add(0, commentInfo);
				// The first row replaces the empty text with alnolor_no_more_date_comment and ends
				// loading.
				if (activity.comments.size() == 1) {
					activity.dateDetailTabLv2.setLoadEndStringId(R.string.alnolor_no_more_date_comment);
					activity.dateDetailTabLv2.loadEnd();
				}
			}
			// The count and the rebind happen even when no local row was added.
			activity.appointmentDetail.appointment_info.comment_total++;
			activity.bindDetailViews();
			activity.commentAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(activity.mContext, "评论发送失败");
		}
		activity.dismissLoading();
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		ToastUtils.show(activity.mContext, "评论发送失败");
		activity.dismissLoading();
	}
}
