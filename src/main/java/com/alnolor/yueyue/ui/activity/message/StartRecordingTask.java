/*
 * Posted with a 500 ms delay when the voice button is pressed. The current time string becomes
 * recordTimestamp, which starts the recording and is later passed to sendVoice. Mode then becomes
 * 2, recording.
 */
package com.alnolor.yueyue.ui.activity.message;

class StartRecordingTask implements Runnable {
	final ChatMainActivity activity;

	StartRecordingTask(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateRecordButton(1);
		long currentTime = System.currentTimeMillis();
		activity.recordTimestamp = String.valueOf(currentTime);
		activity.startRecording(activity.recordTimestamp);
		activity.inputMode = 2;
	}
}
