/*
 * Sends a friend_uid to the add-friend endpoint through the shared HttpManager and returns the
 * base parseResult of the response without checking its code.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class AddFriendRequest extends BaseRequest {
	public AddFriendRequest(HttpManager.RequestCallback callback) {
		super(callback);
		url = ApiUrls.ADD_FRIEND;
		requestId = 115;
	}

	/**
	 * The parameter is added before sendRequest because the request is handed off within this same
	 * call.
	 */
	public BaseRequest addFriend(String friendUid) {
		addParam("friend_uid", friendUid);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String data) {
		return parseResult(data);
	}
}
