/*
 * Sends the ad info request (id 311) with a type and the session user's uid, and parses the reply
 * into an AdInfoBean.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.json.JsonUtils;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class AdInfoRequest extends BaseRequest {

	public AdInfoRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.AD_INFO_REQUEST_URL;
		requestId = 311;
	}

	/**
	 * Reads SessionCache.currentUser.uid when called, so a user must already be in the session;
	 * returns this request.
	 */
	public BaseRequest submitAdInfo(int type) {
		addParam("type", "" + type);
		addParam("uid", "" + SessionCache.currentUser.uid);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		AdInfoBean adInfoBean = new AdInfoBean();
		if (httpResult.code == 1) {
			String data = httpResult.data;
			if (!StringUtils2.isEmpty(data)) {
				adInfoBean = JsonUtils.fromJson2(data, AdInfoBean.class);
			}
		}
		return adInfoBean;
	}

}
