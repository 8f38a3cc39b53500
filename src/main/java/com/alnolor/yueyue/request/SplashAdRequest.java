/*
 * Fetches splash screen ad info and returns an AdInfoBean directly, not the HttpResult.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.json.JsonUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

/**
 * 启屏广告
 */
public class SplashAdRequest extends BaseRequest {
    public SplashAdRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.AD_INFO;
        requestId = 313;
    }

    public BaseRequest send() {
        HttpManager.getInstance().sendRequest(this);

        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {
        HttpResult result = parseResult(response);
        // An empty AdInfoBean is returned when code is not 1 or data is empty, so callers always
        // get a bean in those cases.
        AdInfoBean adInfoBean = new AdInfoBean();
        if (result.code == 1) {
            if (!StringUtils2.isEmpty(result.data)) {
                // fromJson2's result replaces the default bean as it is, so a null from it would
                // reach the callback.
                adInfoBean = JsonUtils.fromJson2(result.data, AdInfoBean.class);
            }
        }
        return adInfoBean;
    }
}
