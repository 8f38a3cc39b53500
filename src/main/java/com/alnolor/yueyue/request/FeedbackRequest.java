package com.alnolor.yueyue.request;

import com.alnolor.j_libs.net.request.BaseRequest;
import com.alnolor.j_libs.net.response.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

import org.json.JSONException;

public class FeedbackRequest extends BaseRequest {
    public FeedbackRequest(HttpManager.RequestCallback callback) {
        super(callback);
        this.url = ApiUrls.FEEDBACK;
        requestCode = 319;
    }

    public BaseRequest submit(String content,int type) {
        addParam("content", content);
        addParam("type", type + "");
        HttpManager.getInstance().addRequest(this);
        return this;
    }

    @Override
    public Object parseResponse(String data) throws JSONException {
        HttpResult result = (HttpResult) super.parseResult(data);
        return result;
    }
}
