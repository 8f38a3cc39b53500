package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 申请退款：原因 1 未见面 2 其他，照片为上传后的照片号（逗号分隔）
 */
public class RefundRequest extends BaseRequest {

    public RefundRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/refund";
        requestId = 346;
    }

    public BaseRequest submit(String pids, String appointmentId, String content, int reason) {
        addParam("pids", pids);
        addParam("appo_id", appointmentId);
        addParam("content", content);
        addParam("reason", reason + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
