/*
 * Sends only the session user's uid (request id 341), and returns the HttpResult from parseResult
 * without looking at code or data.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class UidRequest extends BaseRequest {

    public UidRequest(RequestCallback requestCallback) {
        super(requestCallback);
        url = ApiUrls.UID_REQUEST_URL;
        requestId = 341;
    }

    /**
     * SessionCache.currentUser must be set first; its uid is read when this method runs, not when
     * the request is constructed.
     */
    public BaseRequest submitUid() {
        addParam("uid", "" + SessionCache.currentUser.uid);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String responseStr) throws JSONException {
        return parseResult(responseStr);
    }

}
