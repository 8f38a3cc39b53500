/*
 * Creates a friend group with the given name for the session user (request id 156), and returns
 * the new group's id read from the group_id field of the reply data.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.JsonFieldUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupRequest extends BaseRequest {

	public CreateGroupRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.CREATE_GROUP_REQUEST_URL;
		requestId = 156;
	}

	public BaseRequest submitCreateGroup(String group_name) {
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("group_name", group_name);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code == 1) {
			if (!StringUtils2.isEmpty(httpResult.data)) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(httpResult.data);
					// The value is whatever JsonFieldUtils.getString yields for group_id.
					return JsonFieldUtils.getString(jsonObject, "group_id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
