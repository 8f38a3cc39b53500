/*
 * Posted to the manager's handler after the file is fully written; run delivers the response to
 * the download listener's onSuccess.
 */
package com.alnolor.j_libs.managers;

import com.squareup.okhttp.Response;

class DownloadSuccessRunnable implements Runnable
{
	final DownloadCallback owner;
	final Response response;

	DownloadSuccessRunnable(DownloadCallback owner, Response response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.listener.onSuccess(response);
	}
}
