/*
 * Fetches one page from the LOVE_ME_LIST endpoint at a page size of 10. On code 1, it deserializes
 * the payload into a single LoveMeBean held in result.result. The HttpResult is returned whatever
 * the code.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.LoveMeBean;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

public class LoveMeListRequest extends BaseRequest {
	/**
	 * No member changes it, so every page request asks for 10 items.
	 */
	private int pageSize = 10;

	public LoveMeListRequest(HttpManager.RequestCallback callback) {
		super(callback);
		requestId = 304;
		url = ApiUrls.LOVE_ME_LIST;
	}

	public BaseRequest fetchPage(int page) {
		addParam("page", page + "");
		addParam("pageSize", pageSize + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String data) throws JSONException {
		HttpResult result = super.parseResult(data);

		if (result.code == 1) {
			// An empty payload or an empty array is parsed as an empty object
			if (StringUtils2.isEmpty(result.data) || result.data.equals("[]")) {
				result.data = "{}";
			}
			// Because empty input becomes "{}", an empty response yields a LoveMeBean with default
			// field values rather than null.
			result.result = getGson().fromJson(result.data, LoveMeBean.class);
		}
		return result;
	}
}
