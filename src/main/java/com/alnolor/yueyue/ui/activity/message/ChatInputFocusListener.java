/*
 * When the chat input loses focus during recording (inputMode 2), this ends the recording. It goes
 * back to mode 1, resets the record button with state 2 and discards the audio, the same steps as
 * a cancelled touch.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {
	final ChatMainActivity activity;

	ChatInputFocusListener(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 失去焦点且正在录音时，结束录音并恢复录音按钮
		if (!hasFocus && activity.inputMode == 2) {
			activity.stopRecording();
			activity.inputMode = 1;
			activity.updateRecordButton(2);
			activity.discardRecording();
		}
	}
}
