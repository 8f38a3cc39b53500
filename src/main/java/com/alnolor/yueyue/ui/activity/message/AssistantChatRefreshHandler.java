/*
 * Lets pull-to-refresh on the assistant chat load older history through the presenter.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AssistantChatRefreshHandler implements PtrHandler {
	final AssistantChatActivity	activity;

	AssistantChatRefreshHandler(AssistantChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Always allows the pull; AssistantChatScrollListener instead enables chatPtr only when
		// the list is at its top.
		return true;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.presenter.loadHistory();
	}
}
