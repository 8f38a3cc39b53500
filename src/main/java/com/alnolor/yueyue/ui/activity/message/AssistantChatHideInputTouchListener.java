/*
 * On any touch, hides the assistant chat's options panel and the keyboard for the input field.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.MotionEvent;
import android.view.View;

import com.alnolor.yueyue.utils.StringUtils2;

class AssistantChatHideInputTouchListener implements View.OnTouchListener {
	final AssistantChatActivity	activity;

	AssistantChatHideInputTouchListener(AssistantChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.optionsView.setVisibility(View.GONE);
		StringUtils2.hideKeyboard(activity.mContext, activity.inputText);
		// Returns false so the touch is not consumed and the touched view still handles it, such
		// as by scrolling.
		return false;
	}

}
