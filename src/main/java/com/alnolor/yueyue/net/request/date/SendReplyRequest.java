package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 发表评论，结果的 data 为新评论的 id
 */
public class SendReplyRequest extends BaseRequest {

    public SendReplyRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/comment";
        requestId = 355;
    }

    public BaseRequest request(String targetUid, String targetId, String content, int type, int flag) {
        addParam("target_uid", targetUid);
        addParam("target_id", targetId);
        addParam("content", content);
        addParam("type", type + "");
        addParam("flag", flag + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
