package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 对退款申请提出申诉，照片为上传后的照片号（逗号分隔）
 */
public class RefundRequestV2 extends BaseRequest {

    public RefundRequestV2(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/appeal";
        requestId = 347;
    }

    public BaseRequest submit(String refundId, String pids, String appointmentId, String content) {
        addParam("id", refundId);
        addParam("pids", pids);
        addParam("appo_id", appointmentId);
        addParam("content", content);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
