/*
 * Reads the recorder's amplitude, passes it to updateVolume, and posts volumeUpdater again after
 * 100 ms. Polling repeats at that interval while the runnable keeps being posted.
 */
package com.alnolor.yueyue.ui.activity.message;

class VolumeUpdateTask implements Runnable {
	final ChatMainActivity activity;

	VolumeUpdateTask(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		double amplitude = activity.voiceRecorder.getAmplitude();
		activity.updateVolume(amplitude);
		activity.volumeHandler.postDelayed(activity.volumeUpdater, 100);
	}
}
