/*
 * Loads the discover page data for a uid and turns the whole response into a FindViewBean.
 * reg_channel is always sent as "1".
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.FindViewBean;
import com.alnolor.yueyue.json.JsonUtils;

public class FindViewRequest extends BaseRequest {

    public FindViewRequest(HttpManager.RequestCallback listener) {
        super(listener);
        url = ApiUrls.FIND_VIEW;
        requestId = 320;
    }

    /**
     * 获取发现页面数据
     *
     * @param uid 用户id
     */
    public BaseRequest requestFindView(String uid) {
        addParam("uid", uid);
        addParam("reg_channel", "1");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {

        // The full response string is converted here, not result.data, so FindViewBean has to
        // match the whole response body.
        return JsonUtils.fromJson2(response,FindViewBean.class);
    }
}
