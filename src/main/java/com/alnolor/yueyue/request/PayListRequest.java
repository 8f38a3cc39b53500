/*
 * Requests a payment list for the session user (request id 336), filtered by type and num, and
 * parses the data into a PayBean stored on the HttpResult.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.json.JsonUtils;
import com.alnolor.yueyue.data.beans.PayBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class PayListRequest extends BaseRequest {

	public PayListRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.PAY_LIST_REQUEST_URL;
		requestId = 336;
	}

	/**
	 * Besides uid, type and num, it always sends from=1 and a constant parameter with the value
	 * "1".
	 */
	public BaseRequest submitPayList(int type, int num) {
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("", "1");
		addParam("from", "1");
		addParam("type", "" + type);
		addParam("num", num + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult result = parseResult(responseStr);
		if (result.code == 1) {
			if (!StringUtils2.isEmpty(result.data)) {
				result.result = JsonUtils.fromJson2(result.data, PayBean.class);
			}
		}
		return result;
	}

}
