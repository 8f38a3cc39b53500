package com.alnolor.yueyue.request;

import com.alnolor.j_libs.net.request.BaseRequest;
import com.alnolor.j_libs.net.response.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

public class GroupUpdateRequest extends BaseRequest {
    public GroupUpdateRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.UPDATE_GROUP;
        requestCode = 182;
    }

    public BaseRequest updateGroup(int groupId, String intro, int privilege) {
        addParam("group_id", groupId + "");
        if (!StringUtils2.isEmpty(intro)) {
            addParam("intro", intro);
        }
        addParam("privilege", privilege + "");
        HttpManager.getInstance().addRequest(this);
        return this;
    }

    @Override
    public Object parseResponse(String data) throws JSONException {
        HttpResult result = super.parseResult(data);
        return result.status == 1 ? 1 : null;
    }
}
