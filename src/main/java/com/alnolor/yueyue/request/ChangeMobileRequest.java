/*
 * Submits a phone-number change by sending the old number, the new number and a code, then returns
 * the base parseResult without checking its code.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class ChangeMobileRequest extends BaseRequest {
    public ChangeMobileRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.CHANGE_MOBILE;
        requestId = 130;
    }

    /**
     * All three values are added as given, with no empty or null check here.
     */
    public BaseRequest changeMobile(String oldMobile, String mobile, String code) {
        addParam("old_mobile", oldMobile);
        addParam("mobile", mobile);
        addParam("code", code);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        return parseResult(data);
    }
}
