/*
 * Sends a state change for one of the session user's groups (request id 159), keeping a
 * caller-supplied group index and returning it from parse.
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

public class GroupStateRequest extends BaseRequest {

	/**
	 * Starts at -1; FriendsGroupListRequest also submits with -1.
	 */
	private int groupIndex = -1;

	public GroupStateRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.GROUP_STATE_REQUEST_URL;
		requestId = 159;
	}

	public BaseRequest submitGroupState(String group_id, int groupIndex) {
		this.groupIndex = groupIndex;
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("group_id", group_id);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code != 1) {
			groupIndex = -100;
		}
		return groupIndex;
	}

}
