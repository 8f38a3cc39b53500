/*
 * Reloads the session user's profile (request id 205). On code 1 it replaces
 * SessionCache.currentUser and saves the new user through UserManager.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

public class UserRequest extends BaseRequest {

	public UserRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.USER_REQUEST_URL;
		requestId = 205;
	}

	public BaseRequest submitUser() {
		addParam("uid", "" + SessionCache.currentUser.uid);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {
		HttpResult result = parseResult(responseStr);
		if (result.code == 1) {
			PhotoFeedInfo user = getGson().fromJson(result.data, PhotoFeedInfo.class);
			SessionCache.currentUser = user;
			UserManager.saveUser(user);
		}
		return result;
	}

}
