/*
 * Sends a bro_id to the broke-operation endpoint. parse returns null for every response, so the
 * parsed value is always null and any server payload is dropped at this layer.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

/**
 * Description: 获取纠纷操作列表
 */
public class BrokeOperationRequest extends BaseRequest {

    public BrokeOperationRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.BROKE_OPERATION;
        requestId = 286;
    }


    public BaseRequest requestOperation(String broId) {
        this.addParam("bro_id", broId);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        return null;
    }
}
