/*
 * Posted 1.5 seconds after the 60-second limit by RecordCountdownTask to hide the countdown label.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

class HideCountdownTask implements Runnable {
	final RecordCountdownTask	holder;

	HideCountdownTask(RecordCountdownTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.activity.countdownView.setVisibility(View.GONE);
	}
}
