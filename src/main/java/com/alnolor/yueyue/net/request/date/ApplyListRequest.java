package com.alnolor.yueyue.net.request.date;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 约会的报名列表
 */
public class ApplyListRequest extends BaseRequest {

    public ApplyListRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/date/apply_list";
        requestId = 352;
    }

    public BaseRequest request(String appointmentId, int page, int pageSize) {
        addParam("appointment_id", appointmentId);
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    /**
     * 成功时为报名者列表，否则为 null
     */
    @Override
    public Object parse(String response) {
        HttpResult result = parseResult(response);
        if (result.code != 1 || result.data == null) {
            return null;
        }
        return getGson().fromJson(result.data, new TypeToken<ArrayList<DateApplyUserInfoBean>>() {
        }.getType());
    }
}
