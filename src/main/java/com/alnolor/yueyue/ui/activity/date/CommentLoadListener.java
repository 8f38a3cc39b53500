/*
 * Forwards the comment tab's load-more event to the activity's loadComments.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;

class CommentLoadListener implements MyLoadListView.OnLoaderListener {
	final DateDetailActivity activity;

	CommentLoadListener(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadComments();
	}
}
