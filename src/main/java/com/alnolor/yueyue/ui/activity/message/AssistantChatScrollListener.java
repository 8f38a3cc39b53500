/*
 * Turns the pull-to-refresh frame on only while the first list item is fully visible. This way a
 * downward pull loads history only at the top of the chat, and elsewhere it scrolls the list
 * normally.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.support.v7.widget.RecyclerView;

class AssistantChatScrollListener extends RecyclerView.OnScrollListener {
	final AssistantChatActivity	activity;

	AssistantChatScrollListener(AssistantChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (activity.layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
			activity.chatPtr.setEnabled(true);
		else
			activity.chatPtr.setEnabled(false);
	}
}
