package com.alnolor.yueyue.request.api.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 某个用户的约会：type 1 发起的 3 报名的
 */
public class DateSquareRequest extends BaseRequest {

    public DateSquareRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/square";
        requestId = 326;
    }

    public BaseRequest execute(int type, long uid, int page, int pageSize) {
        addParam("type", type + "");
        addParam("uid", uid + "");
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
