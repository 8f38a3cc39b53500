/*
 * Asks the server for a check code for a given form value and returns it to the callback as a
 * plain String.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeRequest extends BaseRequest {

    public CheckCodeRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.CHECK_CODE;
        this.requestId = 112;
    }

    public BaseRequest requestCheckCode(String form) {

        addParam("form", form);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {

        HttpResult result = parseResult(response);

        String checkcode = "";


        try {

            // result.data is read as a JSON object whatever result.code is. optString gives ""
            // when check_code is absent, and a JSONException is printed and leaves the empty
            // string to be returned.
            JSONObject jsonObject = new JSONObject(result.data);

            checkcode = jsonObject.optString("check_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return checkcode;


    }
}
