/*
 * Lets the current user delete their own comment by long-pressing it. The adapter's item id is
 * used as the index into the activity's comments. A confirm dialog opens only when the comment's
 * uid matches the session user.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import com.alnolor.yueyue.data.session.SessionCache;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
	final DateDetailActivity activity;

	CommentLongClickListener(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A negative item id stands for no comment row, so the press is ignored.
		int pos = (int) parent.getAdapter().getItemId(position);
		if (pos < 0) {
			return false;
		}
		DateCommentInfoBean comment = activity.comments.get(pos);
		if (comment.uid == SessionCache.currentUser.uid) {
			DialogUtils.showConfirmDialog(activity.mContext, "删除评论", "确定删除该条评论?", new DeleteCommentConfirmCallback(this, pos, comment));
		}
		// Returning false leaves the event unconsumed, even when the dialog opens.
		return false;
	}
}
