package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 删除自己的评论
 */
public class DeleteCommentRequest extends BaseRequest {

    public DeleteCommentRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/delete_comment";
        requestId = 358;
    }

    public BaseRequest deleteComment(String targetId, String commentId, String targetUid) {
        addParam("target_id", targetId);
        addParam("id", commentId);
        addParam("target_uid", targetUid);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
