/*
 * Posts feedback content with a numeric type to the feedback endpoint and returns the parsed
 * HttpResult unchanged, leaving the caller to inspect its code.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

import org.json.JSONException;

public class FeedbackRequest extends BaseRequest {
    public FeedbackRequest(HttpManager.RequestCallback callback) {
        super(callback);
        this.url = ApiUrls.FEEDBACK;
        requestId = 319;
    }

    public BaseRequest submit(String content,int type) {
        addParam("content", content);
        // The int type is sent as its decimal string, so 2 becomes "2".
        addParam("type", type + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult result = super.parseResult(data);
        return result;
    }
}
