package com.alnolor.yueyue.request.api.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 我喜欢的约会（type 1 约会）
 */
public class DateRecommendRequest extends BaseRequest {

    public DateRecommendRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/recommend";
        requestId = 345;
    }

    public BaseRequest execute(int type, int page, int pageSize) {
        addParam("type", type + "");
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {
        return DateSearchRequest.parseList(this, response);
    }
}
