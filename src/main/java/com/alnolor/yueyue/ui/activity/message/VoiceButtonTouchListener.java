/*
 * Runs hold-to-talk on the voice button, with inputMode 1 as idle and 2 as recording. Pressing in
 * mode 1 schedules StartRecordingTask after 500 ms, and releasing before it runs, or a cancel,
 * removes it and discards. Releasing while recording stops and either sends or discards the voice.
 * Moving while recording switches the button between states 0 and 1 by how far the finger is above
 * the button.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.MotionEvent;
import android.view.View;

import com.alnolor.j_libs.cache.StorageUtil;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

class VoiceButtonTouchListener implements View.OnTouchListener {
	final ChatMainActivity activity;

	VoiceButtonTouchListener(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.btn_chat_voice:
				activity.chatAdapter.releaseAudio();// 回收所有的声音资源

				int[] location = new int[2];// 获取按钮的位置坐标
				v.getLocationInWindow(location);
				float x = event.getRawX();
				float y = event.getRawY();

				// 手指松开时尚未开始录音，或触摸被取消
				if (event.getAction() == MotionEvent.ACTION_UP && activity.inputMode == 1 ||
						event.getAction() == MotionEvent.ACTION_CANCEL) {
					activity.handler.removeCallbacks(activity.startRecordingTask);// 取消尚未开始的延时录音


					activity.stopRecording();
					activity.inputMode = 1;
					activity.updateRecordButton(2);
					activity.discardRecording();
				} else if (event.getAction() == MotionEvent.ACTION_DOWN && activity.inputMode == 1) {
					activity.titleLeftButton.setClickable(false);
					activity.titleRightButton.setClickable(false);
					// With no mounted storage, only a toast is shown and nothing is scheduled.
					if (!StorageUtil.isMounted()) {
						ToastUtils.show(activity.mContext, activity.getString(R.string.str_not_install_sd_card));
						return false;
					}
					// Schedules recording only when the raw touch point is below and right of the
					// button's top-left corner.
					if (y > location[1] && x > location[0]) {
						activity.handler.postDelayed(activity.startRecordingTask, 500);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP && activity.inputMode == 2) {
					activity.stopRecording();
					activity.inputMode = 1;
					activity.updateRecordButton(2);
					// Releasing below the button's top edge keeps the recording, and releasing
					// above it discards it.
					if (y > location[1]) {
						// Recordings under one counted second are thrown away instead of sent.
						if (activity.recordSeconds < 1) {
							activity.discardRecording();
						} else {
							activity.sendVoice(activity.recordSeconds, activity.recordTimestamp, true);
						}
					} else {
						activity.discardRecording();
					}
				} else {
					if (activity.inputMode == 2) {
						// Example: with the button top at 1500, a finger at 1350 is over 100 px
						// above, so state 0 is shown; at 1450 state 1 is shown.
						if (y < location[1] - 100) {
							activity.updateRecordButton(0);
						} else {
							activity.updateRecordButton(1);
						}
					}
				}
				// Returns false so the button still receives its normal touch handling.
				return false;
		}
		return false;
	}
}
