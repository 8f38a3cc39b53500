/*
 * Looks up a group by its numeric id (request id 183) without sending a uid. It returns the raw
 * data string only when code is 1 and data is non-empty, and null otherwise.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

public class GroupIdRequest extends BaseRequest {

	public GroupIdRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.GROUP_ID_REQUEST_URL;
		requestId = 183;
	}

	/**
	 * group_id is an int here, unlike the String ids taken by the other group requests.
	 */
	public BaseRequest submitGroupId(int group_id) {
		addParam("group_id", group_id + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code == 1 && !StringUtils2.isEmpty(httpResult.data)) {
			return httpResult.data;
		} else {
			return null;
		}
	}

}
