package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;

import org.json.JSONException;

/**
 * 群主移除群成员，结果为成员在列表中的位置，失败为 -100
 */
public class GroupMemberRemoveRequest extends BaseRequest {

	private int memberIndex = -1;

	public GroupMemberRemoveRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = "/group/remove_member";
		requestId = 186;
	}

	public BaseRequest removeMember(String uid, String group_id, int memberIndex) {
		this.memberIndex = memberIndex;
		addParam("uid", uid);
		addParam("group_id", group_id);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		if (httpResult.code != 1) {
			memberIndex = -100;
		}
		return memberIndex;
	}

}
