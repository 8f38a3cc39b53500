package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 评论一条动态，成功时 data 为评论id
 */
public class CommentRequest extends BaseRequest {

    public CommentRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/news/comment";
        this.requestId = 147;
    }

    /**
     * @param feedUid 动态发布者
     * @param feedId  动态id
     * @param content 评论内容
     */
    public BaseRequest send(String feedUid, String feedId, String content) {
        addParam("feeduid", feedUid);
        addParam("feedid", feedId);
        addParam("content", content);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
