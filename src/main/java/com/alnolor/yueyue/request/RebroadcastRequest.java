package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 转播一条动态
 */
public class RebroadcastRequest extends BaseRequest {

    public RebroadcastRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/news/rebroadcast";
        this.requestId = 149;
    }

    /**
     * @param feedId 被转播的动态id
     * @param uid    被转播动态的发布者
     */
    public BaseRequest rebroadcast(int feedId, long uid) {
        addParam("feedid", feedId + "");
        addParam("uid", uid + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
