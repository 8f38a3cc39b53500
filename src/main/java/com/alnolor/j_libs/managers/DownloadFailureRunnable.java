/*
 * Posted to the manager's handler when OkHttp reports a failed call; run hands the failed request
 * and exception to the download listener's onFailure on that handler's thread.
 */
package com.alnolor.j_libs.managers;

import com.squareup.okhttp.Request;

import java.io.IOException;

class DownloadFailureRunnable implements Runnable
{
	final Request call;

	final IOException exception;

	final DownloadCallback owner;

	DownloadFailureRunnable(DownloadCallback owner, Request call, IOException exception) {
		this.owner = owner;
		this.call = call;
		this.exception = exception;
	}

	@Override
	public void run() {
		owner.listener.onFailure(call, exception);
	}
}
