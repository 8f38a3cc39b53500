/*
 * Requests the gifts on a dynamic post, identified by dy_id with a count and an is_single flag,
 * and passes the parsed result through unchanged.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class DynamicGiftRequest extends BaseRequest {

    public DynamicGiftRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DYNAMIC_GIFT;
        this.requestId = 142;
    }

    public BaseRequest requestDynamicGifts(int dy_id, int num, int is_single) {

        // The int arguments go out as decimal strings; for example, dy_id 42, num 10 and is_single
        // 1 send "42", "10" and "1".
        addParam("dy_id", dy_id+"");
        addParam("num", num+"");
        addParam("is_single", is_single+"");
        HttpManager.getInstance().sendRequest(this);

        return this;
    }

    @Override
    public Object parse(String response) {

        return parseResult(response);
    }
}
