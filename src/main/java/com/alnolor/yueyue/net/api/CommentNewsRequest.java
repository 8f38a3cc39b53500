package com.alnolor.yueyue.net.api;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 回复动态下的一条评论，成功时 data 为新评论id
 */
public class CommentNewsRequest extends BaseRequest {

    public CommentNewsRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/news/reply";
        this.requestId = 148;
    }

    /**
     * @param feedUid  动态发布者
     * @param myUid    回复者（当前用户）
     * @param feedId   动态id
     * @param replyId  被回复的评论id
     * @param replyUid 被回复的人
     * @param content  回复内容
     */
    public BaseRequest send(long feedUid, long myUid, int feedId, int replyId, long replyUid, String content) {
        addParam("feeduid", feedUid + "");
        addParam("uid", myUid + "");
        addParam("feedid", feedId + "");
        addParam("replyid", replyId + "");
        addParam("replyuid", replyUid + "");
        addParam("content", content);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
