/*
 * Posted when writing the download fails; run reports the exception to the listener's onFailure
 * along with the request this callback was created for.
 */
package com.alnolor.j_libs.managers;

import java.io.IOException;

class ErrorRunnable implements Runnable
{
	final IOException exception;

	final DownloadCallback owner;

	ErrorRunnable(DownloadCallback owner, IOException exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public void run() {
		owner.listener.onFailure(owner.call, exception);
	}
}
