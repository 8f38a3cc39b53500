/*
 * Runs on the handler for each RecordTimerTask tick and shows the seconds left as 60 minus
 * recordSeconds, e.g. 45 gives "15''". At 60 it stops recording, returns to mode 1, resets the
 * button and sends the voice. The countdown is hidden 1.5 seconds later.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.os.Handler;
import android.view.View;

class RecordCountdownTask implements Runnable {
	final ChatMainActivity activity;

	RecordCountdownTask(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String recordCountDown = (60 - activity.recordSeconds) + "''";
		activity.countdownView.setText(recordCountDown);
		if (activity.countdownView.getVisibility() == View.GONE) {
			activity.countdownView.setVisibility(View.VISIBLE);
		}

		if (activity.recordSeconds == 60) {
			Handler hideHandler = new Handler();
			hideHandler.postDelayed(new HideCountdownTask(this), 1500);

			activity.stopRecording();
			activity.inputMode = 1;
			activity.updateRecordButton(2);
			activity.sendVoice(activity.recordSeconds, activity.recordTimestamp, true);
		}
	}
}
