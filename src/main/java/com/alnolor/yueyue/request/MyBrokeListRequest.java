/*
 * Pages through disputes the user started and returns an ArrayList of BrokeNewsBean that stays
 * empty unless the code is 1. On success the raw data is cached under "broke_my_broke", and an
 * empty-object reply is rewritten to "[]" before Gson parses it with MyBrokeListTypeToken.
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
import com.alnolor.yueyue.utils.UserManager;

/**
 * Description: //获取我发起的纠纷列表
 */
public class MyBrokeListRequest extends BaseRequest {


    public MyBrokeListRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.MY_BROKE_LIST;
        requestId = 281;
    }


    public BaseRequest requestMyBroke(int page, int pageSize, long uid) {
        this.addParam("page", page + "");
        this.addParam("pageSize", pageSize + "");
        // A uid of zero or below leaves the parameter out, so requestMyBroke(1, 20, 0) sends only
        // page and pageSize.
        if (uid > 0) {
            this.addParam("uid", uid + "");
        }
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);
        ArrayList<BrokeNewsBean> beans = new ArrayList();
        if (r.code == 1) {
            String d = r.data;
            if (d.equals("{}") || d.equals("{ }")) {
                d = "[]";
            }
            // The cache gets r.data as received, before the "[]" substitution.
            UserManager.save("broke_my_broke", r.data);
            Type type = new MyBrokeListTypeToken(this).getType();
            beans = getGson().fromJson(d, type);

        }
        return beans;
    }
}
