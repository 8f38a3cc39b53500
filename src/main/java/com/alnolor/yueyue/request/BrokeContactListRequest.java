/*
 * Requests one page of contacts for a given bro_id and turns the response into a list of
 * BrokeContactUserInfoBean. On success the raw data string is cached under the key
 * "broke_contact_list" through UserManager, then Gson parses it with the type captured by
 * BrokeContactListTypeToken.
 */
package com.alnolor.yueyue.request;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Description: //获取纠纷人联系人列表
 */
public class BrokeContactListRequest extends BaseRequest {

    public BrokeContactListRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_CONTACT_LIST;
        requestId = 290;
    }


    /**
     * page and pageSize are sent as decimal strings, for example 2 and 20 become "2" and "20"; no
     * range checks are made here.
     */
    public BaseRequest requestContacts(String broId, int page, int pageSize) {
        this.addParam("bro_id", broId);
        this.addParam("page", page + "");
        this.addParam("pageSize", pageSize + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);
        // Starts as an empty list, so a code other than 1 or empty data yields an empty list
        // rather than null.
        ArrayList<BrokeContactUserInfoBean> beans = new ArrayList();
        if (r.code == 1) {
            if (!StringUtils2.isEmpty(r.data)) {
                UserManager.save("broke_contact_list", r.data);
                Type type = new BrokeContactListTypeToken(this).getType();
                beans = getGson().fromJson(r.data, type);
            }
        }
        return beans;
    }
}
