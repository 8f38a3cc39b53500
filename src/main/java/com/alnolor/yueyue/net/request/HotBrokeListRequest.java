package com.alnolor.yueyue.net.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 最热的爆料列表
 */
public class HotBrokeListRequest extends BaseRequest {

    public HotBrokeListRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = "/broke/hot_list";
        requestId = 308;
    }

    public BaseRequest requestPage(int page, int pageSize) {
        this.addParam("page", page + "");
        this.addParam("pageSize", pageSize + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        HttpResult r = parseResult(data);
        ArrayList<BrokeNewsBean> beans = new ArrayList<>();
        if (r.code == 1) {
            String d = r.data;
            if (StringUtils2.isEmpty(d) || d.equals("{}") || d.equals("{ }")) {
                d = "[]";
            }
            UserManager.save("broke_broke_list_hot", d);
            beans = getGson().fromJson(d, new TypeToken<ArrayList<BrokeNewsBean>>() {
            }.getType());
        }
        return beans;
    }
}
