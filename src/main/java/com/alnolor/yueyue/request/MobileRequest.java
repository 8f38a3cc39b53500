/*
 * Sends a mobile number (request id 129) as its only parameter; parse discards the response and
 * returns null.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;

public class MobileRequest extends BaseRequest {

	public MobileRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.MOBILE_REQUEST_URL;
		requestId = 129;
	}

	/**
	 * The number goes out exactly as passed, with no format check here.
	 */
	public BaseRequest submitMobile(String mobile) {
		addParam("mobile", mobile);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {
		return null;
	}

}
