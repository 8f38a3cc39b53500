package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 取消喜欢，type 1 为约会
 */
public class UnlikeRequest extends BaseRequest {

    public UnlikeRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/unlike";
        requestId = 357;
    }

    public BaseRequest unlike(String targetId, String targetUid, int type) {
        addParam("target_id", targetId);
        addParam("target_uid", targetUid);
        addParam("type", type + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
