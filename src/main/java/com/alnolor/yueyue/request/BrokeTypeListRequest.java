/*
 * Loads the list of dispute categories without sending any parameters. A successful response is
 * converted into an ArrayList of BrokeTypeBean using BrokeTypeListTypeToken.
 */
package com.alnolor.yueyue.request;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.BrokeTypeBean;

/**
 * Description: //获取发起纠纷分类
 */
public class BrokeTypeListRequest extends BaseRequest {

    public BrokeTypeListRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_TYPE_LIST;
        requestId = 301;
    }


    public BaseRequest requestTypes() {
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);
        ArrayList<BrokeTypeBean> beans = new ArrayList();
        if (r.code == 1) {
            String d = r.data;
            // An empty object, written as "{}" or "{ }", is replaced with "[]" because Gson
            // expects a JSON array for this list type; the result is then an empty list. Other
            // spellings such as "{  }" are not matched.
            if (d.equals("{}") || d.equals("{ }")) {
                d = "[]";
            }
            Type type = new BrokeTypeListTypeToken(this).getType();
            beans = getGson().fromJson(d, type);
        }
        return beans;
    }
}
