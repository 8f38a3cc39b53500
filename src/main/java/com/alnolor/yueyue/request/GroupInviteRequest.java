package com.alnolor.yueyue.request;

import android.app.Activity;
import android.os.Handler;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 邀请好友入群（群为界面启动时带的 group_id），结果消息 187（HttpResult）交给 Handler
 */
public class GroupInviteRequest extends BaseRequest {

	private final Activity activity;

	public GroupInviteRequest(Activity activity) {
		this.activity = activity;
		url = "/group/invite";
		requestId = 187;
	}

	public BaseRequest inviteMembers(String uids, Handler handler) {
		setCallback(new ApiRequests.HandlerCallback(handler));
		addParam("group_id", activity.getIntent().getStringExtra("group_id"));
		addParam("uids", uids);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}
}
