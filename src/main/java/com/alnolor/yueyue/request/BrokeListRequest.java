package com.alnolor.yueyue.request;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class BrokeListRequest extends BaseRequest {

	/**
	 * Written by fetch and read by parse to build the cache key; it stays empty if parse runs
	 * without fetch.
	 */
	private String typeId = "";

	public BrokeListRequest(HttpManager.RequestCallback callback) {
		super(callback);
		url = ApiUrls.BROKE_NEWS_LIST;
		requestId = 300;
	}

	public BaseRequest fetch(String type_id,int page,int pageSize) {
		addParam("type_id", type_id);
		addParam("page", page + "");
		addParam("pageSize", pageSize + "");
		HttpManager.getInstance().sendRequest(this);
		typeId = type_id;
		return this;
	}

	@Override
	public Object parse(String data) throws JSONException {
		HttpResult result = super.parseResult(data);

		ArrayList<BrokeNewsBean> list = new ArrayList<BrokeNewsBean>();
		// On any code other than 1, an empty list is returned, never null.
		if (result.code == 1) {
			String json = result.data;
			// An empty payload or an empty object means there are no items
			if (json.equals("{}") || json.equals("{ }") || StringUtils2.isEmpty(json)) {
				json = "[]";
			}
			// The raw payload is cached per type
			UserManager.save("broke_broke_list_"+typeId, result.data);
			Type type = new BrokeNewsTypeToken(this).getType();
			list = getGson().fromJson(json, type);
		}

		return list;
	}

}
