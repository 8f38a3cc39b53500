package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.constants.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

public class UserRequest extends BaseRequest {

	public UserRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.USER_REQUEST_URL;
		requestId = 205;
	}

	public BaseRequest submitUser() {
		addParam("uid", "" + UserManager.getInstance().uid);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parseResponse(String responseStr) {
		return null;
	}

}
