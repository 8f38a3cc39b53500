/*
 * Sends an action on a date entry for the signed-in user, such as a like or a gift of flowers, and
 * returns the generic parsed result. The constructor fixes the endpoint and id, and submitAct adds
 * the parameters and dispatches in one call.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.session.SessionCache;

import org.json.JSONException;

/**
 * 相处以后点赞，赠花等主动
 */
public class ActionRequest extends BaseRequest {

    public ActionRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.requestId = 312;
        this.url = ApiUrls.DATE_ACT;
    }


    /**
     *
     * @param targetId 相处的id
     * @param act_type 操作类型
     */
    public BaseRequest submitAct(String targetId,String act_type){
        // The uid is read from the cached session user, so submitAct needs
        // SessionCache.currentUser to be set before it runs.
        addParam("uid",SessionCache.currentUser.uid+"");
        addParam("id",targetId);
        addParam("act_type",act_type);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {
        return parseResult(response);
    }
}
