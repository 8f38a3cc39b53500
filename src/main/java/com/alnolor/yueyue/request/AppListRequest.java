/*
 * Asks for one page of apps (request id 310) and parses the reply data into a list of AppBean.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.json.JsonUtils;
import com.alnolor.yueyue.data.beans.AppBean;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

public class AppListRequest extends BaseRequest {
	/**
	 * Nothing in this class changes it, so every page asks for ten items.
	 */
	private int pageSize = 10;

	public AppListRequest(RequestCallback requestCallback) {
		super(requestCallback);
		requestId = 310;
		url = ApiUrls.APP_LIST_REQUEST_URL;
	}

	public BaseRequest submitAppList(int page) {
		addParam("page", "" + page);
		addParam("pageSize", "" + pageSize);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (!StringUtils2.isEmpty(httpResult.data)) {
			httpResult.result = JsonUtils.fromJsonArray(httpResult.data, AppBean[].class);
		}
		return httpResult;
	}

}
