/*
 * Fetches refund details by id and puts a RefundDetailBean into result.result when code is 1 and
 * data is non-empty. The HttpResult itself is returned, so callers still get the code and message.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.RefundDetailBean;
import com.alnolor.yueyue.json.JsonUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

/**
 * 退款详情
 */
public class RefundDetailRequest extends BaseRequest {

    public RefundDetailRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.REFUND_DETAIL;
        requestId = 349;
    }


    public BaseRequest requestDetail(String id) {
        addParam("id", id);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }


    @Override
    public Object parse(String response) throws JSONException {
        HttpResult result = parseResult(response);
        if (result.code == 1) {
            if (!StringUtils2.isEmpty(result.data)) {
                // Conversion failures inside fromJson2 are not caught here, and the bean is stored
                // as returned.
                result.result = JsonUtils.fromJson2(result.data, RefundDetailBean.class);
            }
        }
        return result;
    }
}
