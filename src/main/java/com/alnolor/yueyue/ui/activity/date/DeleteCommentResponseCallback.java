/*
 * Applies a server-confirmed comment deletion to the screen. It lowers comment_total, rebinds the
 * detail views, then drops the comment at the saved index and refreshes the adapter.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;

import java.util.HashMap;

class DeleteCommentResponseCallback implements HttpManager.RequestCallback {
	final DeleteCommentConfirmCallback parent;

	DeleteCommentResponseCallback(DeleteCommentConfirmCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		HttpResult httpResult = (HttpResult) obj;
		// Only code 1 changes local state; other codes and network errors leave the list and the
		// count as they were.
		if (httpResult.code == 1) {
			parent.parent.activity.appointmentDetail.appointment_info.comment_total--;
			parent.parent.activity.bindDetailViews();
			parent.parent.activity.comments.remove(parent.position);
			parent.parent.activity.commentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {

	}
}
