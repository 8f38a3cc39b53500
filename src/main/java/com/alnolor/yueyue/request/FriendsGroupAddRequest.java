/*
 * Adds friends to a group (request id 160); the fuids string is sent as is under fuid_arr, so the
 * caller supplies it already formatted.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class FriendsGroupAddRequest extends BaseRequest {

	public FriendsGroupAddRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.FRIENDS_GROUP_ADD_REQUEST_URL;
		requestId = 160;
	}

	public BaseRequest submitFriendsGroupAdd(String fuids, String group_id) {
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("fuid_arr", fuids);
		addParam("group_id", group_id);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code != 1) {
			return null;
		} else {
			return httpResult;
		}
	}

}
