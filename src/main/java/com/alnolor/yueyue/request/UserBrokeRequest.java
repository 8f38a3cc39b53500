/*
 * Requests one user's dispute list and returns the HttpResult from parseResult with its result
 * field set to the uid the request was sent for. This lets whoever receives the reply tell which
 * user it belongs to.
 */
package com.alnolor.yueyue.request;

import org.json.JSONException;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

/**
 * Description: 获取某用户的纠纷列表
 */
public class UserBrokeRequest extends BaseRequest {

    /**
     * Only requestUserBroke sets this field and parse reads it, so it is null if parse runs on an
     * instance that was never sent that way.
     */
    private String userId;

    public UserBrokeRequest(HttpManager.RequestCallback callback) {
        super(callback);
        requestId = 305;
        url = ApiUrls.USER_BROKE;
    }

    public BaseRequest requestUserBroke(String userId) {
        this.userId = userId;
        this.addParam("uid", userId);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);
        r.result = userId;
        return r;
    }
}
