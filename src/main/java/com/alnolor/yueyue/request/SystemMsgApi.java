package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;

/**
 * 系统消息的状态：1 已读，3 已同意，4 已拒绝
 */
public class SystemMsgApi extends BaseRequest {

	public SystemMsgApi(RequestCallback requestCallback) {
		super(requestCallback);
		url = "/system/status";
		requestId = 207;
	}

	public BaseRequest updateStatus(String iid, int status) {
		addParam("iid", iid);
		addParam("status", status + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}
}
