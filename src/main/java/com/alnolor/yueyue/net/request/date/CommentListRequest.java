package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 评论列表，type 4 为约会
 */
public class CommentListRequest extends BaseRequest {

    public CommentListRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/comment_list";
        requestId = 353;
    }

    public BaseRequest request(String targetId, int type, int page, int pageSize) {
        addParam("target_id", targetId);
        addParam("type", type + "");
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    /**
     * 成功时为评论列表，否则为 null
     */
    @Override
    public Object parse(String response) {
        HttpResult result = parseResult(response);
        if (result.code != 1 || result.data == null) {
            return null;
        }
        return getGson().fromJson(result.data, new TypeToken<ArrayList<DateCommentInfoBean>>() {
        }.getType());
    }
}
