/*
 * Sends an int type (request id 132) as its only parameter, without the session uid, and discards
 * the reply by returning null from parse.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;

public class TypeRequest extends BaseRequest {

	public TypeRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.TYPE_REQUEST_URL;
		requestId = 132;
	}

	/**
	 * type is turned into text by string concatenation, so 3 becomes "3".
	 */
	public BaseRequest submitType(int type) {
		addParam("type", type + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {
		return null;
	}

}
