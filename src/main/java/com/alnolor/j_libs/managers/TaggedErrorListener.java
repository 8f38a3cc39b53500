/*
 * Volley error listener bound to one request that logs under J_NET and hands the request and error
 * to the manager's handleError; it behaves like ErrorListener, and its log line does not include
 * the request's tag.
 */
package com.alnolor.j_libs.managers;

import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.http.request.BaseRequest;

class TaggedErrorListener implements com.android.volley.Response.ErrorListener {

	final HttpManager manager;

	/**
	 * 请求
	 */
	final BaseRequest request;

	TaggedErrorListener(HttpManager manager, BaseRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		AppLogger.log("J_NET", "<<<<------" + "ErrorListener");
		manager.handleError(request, error);
	}
}
