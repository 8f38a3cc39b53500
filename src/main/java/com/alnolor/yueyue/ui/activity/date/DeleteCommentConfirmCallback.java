/*
 * Carries the chosen comment and its list index from the long-press to the delete request.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.alnolor.yueyue.net.request.date.DeleteCommentRequest;
import com.alnolor.yueyue.utils.DialogUtils;

class DeleteCommentConfirmCallback implements DialogUtils.DialogCallback {
	final CommentLongClickListener parent;
	/**
	 * Index into activity.comments taken at press time; the response callback removes this slot.
	 */
	final int position;
	final DateCommentInfoBean comment;

	DeleteCommentConfirmCallback(CommentLongClickListener parent, int position, DateCommentInfoBean comment) {
		this.parent = parent;
		this.position = position;
		this.comment = comment;
	}

	@Override
	public void onCallBack(String cancel, String ok, String msg) {
		// The request is sent only when cancel is "0". The appointment id and creator uid are read
		// from the activity at this moment.
		if (cancel.equals("0")) {
			new DeleteCommentRequest(new DeleteCommentResponseCallback(this)).deleteComment(parent.activity.appointmentId, comment.id, parent.activity.appointmentDetail.appointment_info.creat_uid);
		}
	}
}
