/*
 * Carries one request's URL, parameters, tag and listener to a new thread; run passes them
 * unchanged to the manager's executeRequest, so the request runs off the caller's thread once
 * start is called.
 */
package com.alnolor.j_libs.managers;

import java.util.Map;

class AsyncRequestThread extends Thread
{
	final String url;

	final Map params;

	final String tag;

	final HttpManager.LoadListener callback;

	final HttpManager manager;

	AsyncRequestThread(HttpManager manager, String url, Map params, String tag, HttpManager.LoadListener callback) {
		this.manager = manager;
		this.url = url;
		this.params = params;
		this.tag = tag;
		this.callback = callback;
	}

	@Override
	public void run() {
		manager.executeRequest(url, params, tag, callback);
	}
}
