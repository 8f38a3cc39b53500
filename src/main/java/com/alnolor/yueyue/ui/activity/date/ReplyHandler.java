/*
 * Turns a message carrying a DateCommentInfoBean into a reply target. It stores the comment as
 * replyComment and opens the comment box with a hint that names its author.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;

class ReplyHandler extends Handler {
	final DateDetailActivity activity;

	ReplyHandler(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// reply to a comment
			case 131073:
				// A null obj is ignored, leaving any earlier reply target as it was.
				if (msg.obj != null) {
					activity.replyComment = (DateCommentInfoBean) msg.obj;
					String sHint = "回复 " + activity.replyComment.nick + " 的评论";
					activity.showCommentBox(sHint);
				}
				break;
		}
	}
}
