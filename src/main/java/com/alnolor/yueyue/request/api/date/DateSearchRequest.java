package com.alnolor.yueyue.request.api.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 约会列表：按筛选条件搜索，type 1 全部 2 同城
 */
public class DateSearchRequest extends BaseRequest {

    public DateSearchRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/search";
        requestId = 323;
    }

    public BaseRequest execute(int type, int page, int pageSize, DateSearchInfoBean searchInfo) {
        addParam("type", type + "");
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");
        addParam("uid", SessionCache.currentUser.uid + "");
        addSearchParams(this, searchInfo);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    /**
     * 筛选条件：城市、性别、时间、报名方式
     */
    static void addSearchParams(BaseRequest request, DateSearchInfoBean searchInfo) {
        request.addParam("city", searchInfo.cityName);
        request.addParam("type_sex", searchInfo.typeSex + "");
        request.addParam("date", searchInfo.date + "");
        request.addParam("sign_up_way", searchInfo.signUpWay + "");
    }

    /**
     * 成功时为约会列表，否则为 null
     */
    static ArrayList<DateListInfoBean> parseList(BaseRequest request, String response) {
        HttpResult result = request.parseResult(response);
        if (result.code != 1 || result.data == null) {
            return null;
        }
        return request.getGson().fromJson(result.data, new TypeToken<ArrayList<DateListInfoBean>>() {
        }.getType());
    }

    @Override
    public Object parse(String response) {
        return parseList(this, response);
    }
}
