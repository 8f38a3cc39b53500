package com.alnolor.yueyue.net.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 回复爆料下的一条评论，成功时 data 为新评论id
 */
public class BrokeCommentReplyRequest extends BaseRequest {

    public BrokeCommentReplyRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/broke/comment_reply";
        this.requestId = 294;
    }

    /**
     * @param ruid      爆料发布者
     * @param uid       回复者（当前用户）
     * @param broId     爆料id
     * @param commentId 被回复的评论id
     * @param replyUid  被回复的人
     * @param content   回复内容
     */
    public BaseRequest reply(String ruid, String uid, String broId, long commentId, long replyUid, String content) {
        addParam("ruid", ruid);
        addParam("uid", uid);
        addParam("bro_id", broId);
        addParam("comment_id", commentId + "");
        addParam("reply_uid", replyUid + "");
        addParam("content", content);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
