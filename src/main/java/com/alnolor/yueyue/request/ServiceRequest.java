/*
 * Fetches service prices with no outside callback; its own ServiceResponseListener stores the
 * price of service 1 through UserManager.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.ServiceBean;
import com.alnolor.yueyue.json.JsonUtils;

/**
 * 请求服务价格并保存
 */
public class ServiceRequest extends BaseRequest {
    public ServiceRequest() {

        url = ApiUrls.SERVICE_PRICE;
        requestId = 322;
        // Field initializers run before the constructor body, so listener is already set when
        // passed to setCallback.
        setCallback(listener);
    }

    public BaseRequest send() {
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {
        // The whole response is converted, so ServiceBean has to hold retcode and the data list
        // itself.
        return JsonUtils.fromJson2(response, ServiceBean.class);
    }

    private HttpManager.RequestCallback listener = new ServiceResponseListener(this);
}
