/*
 * Sends one or more pids in a single pid parameter (request id 110), and returns the parsed
 * HttpResult unchanged.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;

public class PidOnlyRequest extends BaseRequest {

	public PidOnlyRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.PID_ONLY_REQUEST_URL;
		requestId = 110;
	}

	/**
	 * pids is passed through untouched; any joining of several ids is done by the caller.
	 */
	public BaseRequest submitPidOnly(String pids) {
		addParam("pid", pids);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {

		return parseResult(responseStr);
	}

}
