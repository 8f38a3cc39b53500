package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 回复一条评论，结果的 data 为新评论的 id
 */
public class SendCommentRequest extends BaseRequest {

    public SendCommentRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/comment";
        requestId = 354;
    }

    public BaseRequest request(String targetUid, String targetId, String content, int type, String parentId, String replyUid) {
        addParam("target_uid", targetUid);
        addParam("target_id", targetId);
        addParam("content", content);
        addParam("type", type + "");
        addParam("parent_id", parentId);
        addParam("reply_uid", replyUid);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
