/*
 * Sends a single text value (request id 350) and returns the HttpResult straight from parseResult.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;

import org.json.JSONException;

public class SingleParamRequest extends BaseRequest {

	public SingleParamRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.SINGLE_PARAM_REQUEST_URL;
		requestId = 350;
	}

	/**
	 * This method does no check on param before adding it.
	 */
	public BaseRequest submitWithText(String param) {
		addParam("", param);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		return parseResult(responseStr);
	}

}
