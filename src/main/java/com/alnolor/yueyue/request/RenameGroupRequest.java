/*
 * Renames one of the session user's groups (request id 168), sending the group id and new name,
 * and reduces the reply to a success flag.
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

public class RenameGroupRequest extends BaseRequest {

	public RenameGroupRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.RENAME_GROUP_REQUEST_URL;
		requestId = 168;
	}

	public BaseRequest submitRenameGroup(String group_id, String group_name) {
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("group_id", group_id);
		addParam("group_name", group_name);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code == 1) {
			if ("true".equals(httpResult.data)) {
				return 1;
			}
		}
		return null;
	}

}
