package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.UnrequitedLoveFriendBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 我已提交的暗恋对象（我的爱心列表），结果为 ArrayList<UnrequitedLoveFriendBean.UserEntity>
 */
public class UnrequitedLoveDraftRequest extends BaseRequest {

	public UnrequitedLoveDraftRequest(HttpManager.RequestCallback callback) {
		super(callback);
		requestId = 303;
		url = "/unrequited_love_draft";
	}

	public BaseRequest fetchLoves() {
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String data) throws JSONException {
		HttpResult result = parseResult(data);
		if (result.code == 1 && !StringUtils2.isEmpty(result.data)) {
			result.result = getGson().fromJson(result.data, new TypeToken<ArrayList<UnrequitedLoveFriendBean.UserEntity>>() {
			}.getType());
		}
		return result;
	}
}
