package com.alnolor.yueyue.net.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 和聊天助手说话：结果的 data 为助手的回复
 */
public class ChatSendRequest extends BaseRequest {

    public ChatSendRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/assistant/chat";
        this.requestId = 318;
    }

    public BaseRequest send(String content) {
        addParam("content", content);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
