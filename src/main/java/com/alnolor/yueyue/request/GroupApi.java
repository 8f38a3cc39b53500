package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.StringUtils2;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 推荐的群组，结果为 ArrayList<GroupsInfoBean>，失败时为 null
 */
public class GroupApi extends BaseRequest {

	public GroupApi(HttpManager.RequestCallback callback) {
		super(callback);
		requestId = 188;
		url = "/recommend_groups";
	}

	public BaseRequest recommendGroups() {
		addParam("uid", SessionCache.currentUser.uid + "");
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String data) throws JSONException {
		HttpResult result = parseResult(data);
		if (result.code != 1 || StringUtils2.isEmpty(result.data)) {
			return null;
		}
		return getGson().fromJson(result.data, new TypeToken<ArrayList<GroupsInfoBean>>() {
		}.getType());
	}
}
