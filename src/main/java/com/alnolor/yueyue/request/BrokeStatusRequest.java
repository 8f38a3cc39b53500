/*
 * Sends a bro_id to the broke-status endpoint and, like the action and operation requests, ignores
 * the reply: parse returns null whatever the data string holds.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

/**
 * Description: 获取纠纷状态
 */
public class BrokeStatusRequest extends BaseRequest {

    public BrokeStatusRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_STATUS;
        requestId = 285;
    }

    public BaseRequest requestStatus(String broId) {
        this.addParam("bro_id", broId);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        return null;
    }
}
