/*
 * Broadcasts the location-refresh action through StringUtils2. Unlike LocationUpdateTask, it does
 * not store a new location first.
 */
package com.alnolor.yueyue.managers.location;

import android.content.Intent;

import com.alnolor.yueyue.utils.StringUtils2;

class LocationRefreshTask
		implements Runnable {
	final LocationHelper holder;

	LocationRefreshTask(LocationHelper holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Intent locIntent = new Intent();
		locIntent.setAction("com.android.friendly.find.refresh.location");
		StringUtils2.broadcast(locIntent);
	}
}
