/*
 * Sends one text value (request id 144) and ignores the response, because parse always returns
 * null.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;

public class TextRequest extends BaseRequest {

	public TextRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.TEXT_REQUEST_URL;
		requestId = 144;
	}

	/**
	 * Uses the same parameter layout as SingleParamRequest, but with its own URL and no parsed
	 * result.
	 */
	public BaseRequest submitText(String value) {
		addParam("", value);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {
		return null;
	}

}
