/*
 * Sends a shared date action request, for invitations, courses and dates, and returns the generic
 * parsed result. send adds no parameters itself.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

import org.json.JSONException;

/**
 * 邀约、课程、相处等操作
 */
public class GenericRequest extends BaseRequest {

    public GenericRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DATE_GENERIC;
        requestId = 338;
    }

    public BaseRequest send() {
        // Any parameters have to be added before send, because sending happens here and no further
        // parameters are added.
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {
        return parseResult(response);
    }
}
