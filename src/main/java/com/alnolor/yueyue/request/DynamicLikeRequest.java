/*
 * Requests the likes on a dynamic post for a uid, dy_id and count, and returns the library's
 * parsed result without further conversion.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class DynamicLikeRequest extends BaseRequest {
    public DynamicLikeRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DYNAMIC_LIKE;

        this.requestId = 143;
    }

    public BaseRequest requestDynamicLikes(long uid, int dy_id, int num) {
        // The uid is a long and dy_id an int, and both are sent as decimal text through
        // concatenation.
        addParam("uid", uid + "");
        addParam("dy_id", dy_id+"");
        addParam("num", num+"");

        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {

        return parseResult(response);
    }
}
