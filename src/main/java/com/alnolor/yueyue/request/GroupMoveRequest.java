/*
 * Moves a friend into a group for the session user (request id 161), and from parse echoes back
 * the list position the caller passed in.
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

public class GroupMoveRequest extends BaseRequest {

	/**
	 * Set by submitGroupMove; it stays -1 if parse runs without a prior submit.
	 */
	private int position = -1;

	public GroupMoveRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.GROUP_MOVE_REQUEST_URL;
		requestId = 161;
	}

	public BaseRequest submitGroupMove(String group_id, String fuid, int position) {
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("fuid", fuid);
		addParam("group_id", group_id);
		this.position = position;
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code != 1) {
			position = -100;
		}
		return position;
	}

}
