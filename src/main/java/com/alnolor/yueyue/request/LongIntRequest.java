/*
 * Sends a long as uid and an int as feedid (request id 146), both as decimal strings.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;

public class LongIntRequest extends BaseRequest {

	public LongIntRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.LONG_INT_REQUEST_URL;
		requestId = 146;
	}

	public BaseRequest submitLongInt(long longValue, int intValue) {
		addParam("uid", longValue + "");
		addParam("feedid", intValue + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {
		return null;
	}

}
