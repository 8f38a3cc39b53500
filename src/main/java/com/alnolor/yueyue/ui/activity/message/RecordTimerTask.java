/*
 * Timer tick that raises recordSeconds up to 60 and posts countdownTask so the countdown updates
 * on the handler's thread.
 */
package com.alnolor.yueyue.ui.activity.message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
	final ChatMainActivity activity;

	RecordTimerTask(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.recordSeconds < 60)
			activity.recordSeconds++;
		activity.handler.post(activity.countdownTask);
	}
}
