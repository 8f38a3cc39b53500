/*
 * Posts a single bro_id to the broke-action endpoint. parse returns null for every response, so
 * whatever the server sends back is dropped and the caller gets no parsed object.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

/**
 * Description: 获取纠纷动态
 */
public class BrokeActionRequest extends BaseRequest {

    public BrokeActionRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_ACTION;
        requestId = 289;
    }

    public BaseRequest requestAction(String broId) {
        this.addParam("bro_id", broId);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        return null;
    }
}
