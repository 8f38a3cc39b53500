/*
 * Fetches a range of one user's list (request id 299) for an explicitly given uid rather than the
 * session one, and parses the data into an UnrequitedLoveFriendBean. A condition JSON is added
 * only when a filter field differs from its default.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.UnrequitedLoveFriendBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UnrequitedLoveListRequest extends BaseRequest {
	/**
	 * At these defaults, 2 and 0, submitUnrequitedLove sends no condition parameter.
	 */
	private int filterValue = 2;
	private int marriage = 0;

	public UnrequitedLoveListRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.UNREQUITED_LOVE_LIST_REQUEST_URL;
		requestId = 299;
	}

	public BaseRequest submitUnrequitedLove(String uid, int start, int nums) {
		addParam("uid", "" + uid);
		addParam("start", start + "");
		addParam("nums", "" + nums);
		// Each non-default field adds its own key; for example, marriage 1 with filterValue 2
		// sends condition {"marriage":1}. If building the object fails, the error is printed and
		// the request still goes out without condition.
		if (filterValue != 2 || marriage != 0) {
			try {
				JSONObject jsonObject = new JSONObject();
				if (filterValue != 2) {
					jsonObject.put("", filterValue);
				}
				if (marriage != 0) {
					jsonObject.put("marriage", marriage);
				}
				addParam("condition", jsonObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		// Needs both code 1 and the exact message CMI_AJAX_RET_CODE_SUCC; otherwise result is left
		// as parseResult set it.
		if (httpResult.code == 1 && "CMI_AJAX_RET_CODE_SUCC".equals(httpResult.message)) {
			// Empty or null data becomes "{}", so Gson builds an empty bean instead of returning
			// null.
			if ("".equals(httpResult.data) || null == httpResult.data) {
				httpResult.data = "{}";
			}
			httpResult.result = getGson().fromJson(httpResult.data, UnrequitedLoveFriendBean.class);
		}
		return httpResult;
	}

}
