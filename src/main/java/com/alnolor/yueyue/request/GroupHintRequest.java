package com.alnolor.yueyue.request;

import com.alnolor.j_libs.net.request.BaseRequest;
import com.alnolor.j_libs.net.response.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class GroupHintRequest extends BaseRequest {
    public GroupHintRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.SET_GROUP_HINT;
        requestCode = 181;
    }

    public BaseRequest setGroupHint(int group_id, int hint) {
        addParam("uid", UserManager.getCurrentUser().uid + "");
        addParam("group_id", group_id + "");
        addParam("hint", hint + "");
        HttpManager.getInstance().addRequest(this);
        return this;
    }

    @Override
    public Object parseResponse(String data) throws JSONException {
        HttpResult result = parseResult(data);
        return result.status == 1 ? 1 : null;
    }
}
