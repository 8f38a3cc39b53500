/*
 * Fetches a single dynamic post by dy_id and hands the library's parsed result straight to the
 * callback.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class DynamicRequest extends BaseRequest {
    public DynamicRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DYNAMIC_INFO;

        this.requestId = 154;
    }

    public BaseRequest requestDynamic(int dy_id) {

        // dy_id is the only parameter; the request is sent as soon as it is added.
        addParam("dy_id", dy_id +"");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {

        return parseResult(response);
    }
}
