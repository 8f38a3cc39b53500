/*
 * On any touch, asks the chat screen's handler to hide the keyboard by sending the
 * R.id.hide_keyboard message, and returns false so the touch goes on.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.MotionEvent;
import android.view.View;

import com.alnolor.yueyue.R;

class ChatHideKeyboardTouchListener implements View.OnTouchListener {
	final ChatMainActivity activity;

	ChatHideKeyboardTouchListener(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.handler.sendEmptyMessage(R.id.hide_keyboard);
		return false;
	}
}
