/*
 * On pull-down in the chat list, sets both refresh flags and then loads older history.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChatMainActivity activity;

	ChatRefreshListener(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flags are set before loadHistory so that code run by the load can read them.
		activity.pullDownRefresh = true;
		activity.refreshPending = true;

		activity.loadHistory();
	}
}
