package com.alnolor.yueyue.request.api.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 附近的约会：按筛选条件搜索，按距离排列
 */
public class DateCustomSearchRequest extends BaseRequest {

    public DateCustomSearchRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/custom_search";
        requestId = 324;
    }

    public BaseRequest execute(int page, int pageSize, DateSearchInfoBean searchInfo) {
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");
        addParam("uid", SessionCache.currentUser.uid + "");
        addParam("lat", UserManager.getLocation().getLatitudeText());
        addParam("lng", UserManager.getLocation().getLongitudeText());
        DateSearchRequest.addSearchParams(this, searchInfo);
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {
        return DateSearchRequest.parseList(this, response);
    }
}
