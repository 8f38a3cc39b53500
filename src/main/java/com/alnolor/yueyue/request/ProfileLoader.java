package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.session.SessionCache;

/**
 * 取动态新消息数（data 为条数），推送到达或进入动态时刷新提示
 */
public class ProfileLoader extends BaseRequest {

    public ProfileLoader(HttpManager.RequestCallback listener) {
        super(listener);
        url = "/news/msg_count";
        requestId = 331;
    }

    public BaseRequest execute() {
        addParam("uid", SessionCache.currentUser.uid + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
