/*
 * Hides the assistant chat's options panel on any touch, without consuming the event, so the view
 * still gets it.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.MotionEvent;
import android.view.View;

class AssistantChatTouchListener implements View.OnTouchListener {
	final AssistantChatActivity	activity;

	AssistantChatTouchListener(AssistantChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.optionsView.setVisibility(View.GONE);
		return false;
	}

}
