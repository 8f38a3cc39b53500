package com.alnolor.j_libs.managers;

import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.net.request.NetRequest;

class ResponseListener implements com.android.volley.Response.Listener<String>
{
	final HttpManager manager;

	/**
	 * 请求
	 */
	final NetRequest request;

	ResponseListener(HttpManager manager, NetRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void onResponse(String response) {
		AppLogger.log("J_NET", "<<<<------" + response);
		manager.new ResponseThread(request, response).start();
	}
}
