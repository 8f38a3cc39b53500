/*
 * Creates a date (request id 321) by serialising a CreateDateBean to JSON and sending it as the
 * condition parameter, together with the deposit and the session uid.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.CreateDateBean;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class CreateDateRequest extends BaseRequest {

	public CreateDateRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.CREATE_DATE_REQUEST_URL;
		requestId = 321;
	}

	public BaseRequest submitCreateDate(CreateDateBean datebean, int cash_deposit) {
		// getGson comes from BaseRequest, and the bean's fields become the JSON keys sent, so
		// renaming a field changes what the server receives.
		String condition = getGson().toJson(datebean);
		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("", "1");
		addParam("condition", condition);
		addParam("cash_deposit", cash_deposit + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		return parseResult(responseStr);
	}

}
