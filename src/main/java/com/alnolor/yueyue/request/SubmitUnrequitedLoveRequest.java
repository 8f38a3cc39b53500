package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 提交匿名告白：暗恋对象的 uid 以逗号分隔，成功时 data 为 "true"
 */
public class SubmitUnrequitedLoveRequest extends BaseRequest {

	public SubmitUnrequitedLoveRequest(HttpManager.RequestCallback callback) {
		super(callback);
		requestId = 302;
		url = "/submit_unrequited_love";
	}

	public BaseRequest submit(String uids) {
		addParam("uids", uids);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}
}
