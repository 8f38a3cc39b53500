package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateDetailInfoBean;

/**
 * 约会详情
 */
public class DetailRequest extends BaseRequest {

    public DetailRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/detail";
        requestId = 351;
    }

    public BaseRequest request(String id) {
        addParam("id", id);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    /**
     * 成功时为约会详情，否则为 null
     */
    @Override
    public Object parse(String response) {
        HttpResult result = parseResult(response);
        if (result.code != 1 || result.data == null) {
            return null;
        }
        return getGson().fromJson(result.data, DateDetailInfoBean.class);
    }
}
