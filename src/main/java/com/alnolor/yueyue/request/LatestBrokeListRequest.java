/*
 * Fetches one page of the latest disputes and returns them as an ArrayList of BrokeNewsBean, which
 * stays empty unless the code is 1. On success the unmodified data string is cached under
 * "broke_broke_list_new" before Gson parses the normalized copy.
 */
package com.alnolor.yueyue.request;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Description: //获取纠纷列表
 */
public class LatestBrokeListRequest extends BaseRequest {

    public LatestBrokeListRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_LIST;
        requestId = 277;
    }


    public BaseRequest requestPage(int page, int pageSize) {
        this.addParam("page", page + "");
        this.addParam("pageSize", pageSize + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);
        ArrayList<BrokeNewsBean> beans = new ArrayList();
        if (r.code == 1) {

            String d = r.data;
            // Two normalizations run in order. An empty object becomes "[]", then a string that
            // StringUtils2.isEmpty reports as empty also becomes "[]", so both cases parse to an
            // empty list.
            if (d.equals("{}") || d.equals("{ }")) {
                d = "[]";
            }

            if (StringUtils2.isEmpty(d)) {
                d = "[]";
            }

            // Saves r.data rather than the normalized d, so the cache can hold "{}" while the
            // returned list is empty.
            UserManager.save("broke_broke_list_new", r.data);
            Type type = new BrokeListTypeToken(this).getType();
            beans = getGson().fromJson(d, type);
        }
        return beans;
    }
}
