/*
 * Runnable that empties Glide's disk cache for the application context; Glide expects
 * clearDiskCache to run on a background thread.
 */
package com.alnolor.j_libs.managers;

import com.alnolor.j_libs.AppContext;

class ClearCacheRunnable implements Runnable
{
	final HttpManager manager;

	ClearCacheRunnable(HttpManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		com.bumptech.glide.Glide.get(AppContext.getContext()).clearDiskCache();
	}
}
