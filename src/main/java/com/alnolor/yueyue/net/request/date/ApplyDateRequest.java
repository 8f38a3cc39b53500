package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 报名约会，goldnum 为诚意金（免费报名为 0）
 */
public class ApplyDateRequest extends BaseRequest {

    public ApplyDateRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/apply";
        requestId = 359;
    }

    public BaseRequest apply(String appointmentId, int goldNum) {
        addParam("appointment_id", appointmentId);
        addParam("goldnum", goldNum + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
