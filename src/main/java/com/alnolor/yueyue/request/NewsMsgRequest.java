package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 动态消息标为已读
 */
public class NewsMsgRequest extends BaseRequest {

    public NewsMsgRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/news/msg_read";
        this.requestId = 333;
    }

    /**
     * @param iid  消息id
     * @param type 消息类型
     */
    public BaseRequest markRead(String iid, String type) {
        addParam("iid", iid);
        addParam("type", type);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
