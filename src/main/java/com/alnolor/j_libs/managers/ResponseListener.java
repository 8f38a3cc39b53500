/*
 * Volley success listener for one request: it logs the raw string under J_NET and starts a new
 * manager ResponseThread with the request and response, so processing happens off the thread
 * Volley delivers on.
 */
package com.alnolor.j_libs.managers;

import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.http.request.BaseRequest;

class ResponseListener implements com.android.volley.Response.Listener<String>
{
	final HttpManager manager;

	/**
	 * 请求
	 */
	final BaseRequest request;

	ResponseListener(HttpManager manager, BaseRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void onResponse(String response) {
		AppLogger.log("J_NET", "<<<<------" + response);
		manager.new ResponseThread(request, response).start();
	}
}
