package com.alnolor.yueyue.request;

import com.alnolor.j_libs.net.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class ChangeMobileRequest extends BaseRequest {
    public ChangeMobileRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.CHANGE_MOBILE;
        requestCode = 130;
    }

    public BaseRequest changeMobile(String oldMobile, String mobile, String code) {
        addParam("old_mobile", oldMobile);
        addParam("mobile", mobile);
        addParam("code", code);
        HttpManager.getInstance().addRequest(this);
        return this;
    }

    @Override
    public Object parseResponse(String data) {
        return null;
    }
}
