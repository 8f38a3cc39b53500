/*
 * Sends an operation of the given type on one appointment for the session user (request id 343),
 * and returns the parsed HttpResult unchanged.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class AppointmentOperateRequest extends BaseRequest {

	public AppointmentOperateRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.APPOINTMENT_OPERATE_REQUEST_URL;
		requestId = 343;
	}

	/**
	 * Sends uid, appointment_id, type and operateuid as strings, plus a constant parameter with
	 * the value "1"; SessionCache must hold a current user.
	 */
	public BaseRequest submitAppointmentOperate(String appointment_id, String operateuid, int type) {

		addParam("uid", "" + SessionCache.currentUser.uid);
		addParam("", "1");
		addParam("appointment_id", appointment_id);
		addParam("type", type + "");
		addParam("operateuid", operateuid);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		return parseResult(responseStr);
	}

}
