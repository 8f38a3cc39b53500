/*
 * Comment-list twin of ApplyListCallback. It appends each returned page to the activity's
 * comments, refreshes commentAdapter and marks the second tab's list as complete or ended. Page 1
 * clears old comments first, and only a page of exactly pageSize rows advances commentPage.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

class CommentListCallback implements HttpManager.RequestCallback {
	final DateDetailActivity activity;

	CommentListCallback(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		if (activity.commentPage == 1) {
			activity.comments.clear();
		}
		if (obj != null) {
			ArrayList<DateCommentInfoBean> comments = (ArrayList<DateCommentInfoBean>) obj;
			activity.comments.addAll(comments);
			activity.commentAdapter.notifyDataSetChanged();
			if (comments.size() > 0 && comments.size() == activity.pageSize) {
				activity.dateDetailTabLv2.loadComplete();
				activity.commentPage++;
			} else {
				// An empty list after the last page switches the end text to no_one_comment.
				if (activity.comments.size() == 0) {
					activity.dateDetailTabLv2.setLoadEndStringId(R.string.no_one_comment);
				}
				activity.dateDetailTabLv2.loadEnd();
			}
		}
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		activity.commentAdapter.notifyDataSetChanged();
		if (activity.dateDetailTabLv2 != null) {
			activity.dateDetailTabLv2.loadFail();
		}
	}
}
