package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.constants.ApiUrls;

import org.json.JSONException;

public class SingleParamRequest extends BaseRequest {

	public SingleParamRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.SINGLE_PARAM_REQUEST_URL;
		requestId = 350;
	}

	public BaseRequest submitWithText(String param) {
		addParam("", param);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parseResponse(String responseStr) throws JSONException {
		return parseHttpResult(responseStr);
	}

}
