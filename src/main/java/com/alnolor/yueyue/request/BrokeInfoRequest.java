/*
 * Fetches the details of one dispute by sending its bro_id and returns the HttpResult from
 * parseResult unchanged. Reading its data field is left to whoever receives that result.
 */
package com.alnolor.yueyue.request;

import org.json.JSONException;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

/**
 * Description: //获取纠纷信息
 */
public class BrokeInfoRequest extends BaseRequest {

    public BrokeInfoRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_INFO;
        requestId = 297;
    }

    public BaseRequest requestBrokeInfo(String broId) {
        this.addParam("bro_id", broId);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        return parseResult(data);
    }
}
