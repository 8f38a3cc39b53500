/*
 * Fetches a range of one group's members for the session user (request id 158), bounded by start
 * and nums, and returns the reply data unparsed.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class GroupMembersRequest extends BaseRequest {

	public GroupMembersRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.GROUP_MEMBERS_REQUEST_URL;
		requestId = 158;
	}

	/**
	 * start and nums go out as decimal strings exactly as given; no range check is done here.
	 */
	public BaseRequest submitGroupMembers(String group_id, int start, int nums) {
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("group_id", group_id);
		addParam("start", start + "");
		addParam("nums", nums + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code == 1) {
			if (!StringUtils2.isEmpty(httpResult.data)) {
				return httpResult.data;
			}
		}
		return null;
	}

}
