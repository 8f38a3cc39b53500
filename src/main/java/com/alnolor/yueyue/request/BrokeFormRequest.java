/*
 * Uploads a form that the caller has already serialized to JSON, sends it unchanged as the single
 * "form" parameter, and returns the generic result of parseResult.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

import org.json.JSONException;

/**
 * Description: 上传表单
 */
public class BrokeFormRequest extends BaseRequest {

    public BrokeFormRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.SUBMIT_FORM;
        requestId = 113;
    }

    //to upload json form
    public BaseRequest sendForm(String json) {
        // The string is neither validated nor rebuilt here, so the caller is responsible for its
        // format.
        this.addParam("form", json);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }


    @Override
    public Object parse(String data) throws JSONException {
        return parseResult(data);
    }
}
