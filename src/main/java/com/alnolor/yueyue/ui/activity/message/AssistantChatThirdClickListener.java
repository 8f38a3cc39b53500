/*
 * A Butter Knife debounced click listener that passes each accepted click to
 * AssistantChatActivity.onClick, where the activity decides by view what happens.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AssistantChatThirdClickListener extends DebouncingOnClickListener {
	final AssistantChatActivity$$ViewBinder	binder;
	final AssistantChatActivity				activity;

	AssistantChatThirdClickListener(AssistantChatActivity$$ViewBinder binder, AssistantChatActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
