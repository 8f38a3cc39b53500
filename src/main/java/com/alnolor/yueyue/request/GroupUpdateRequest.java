/*
 * Updates a group's intro and privilege setting, then maps a response with code 1 to the Integer 1
 * and any other code to null.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

public class GroupUpdateRequest extends BaseRequest {
    public GroupUpdateRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.UPDATE_GROUP;
        requestId = 182;
    }

    public BaseRequest updateGroup(int groupId, String intro, int privilege) {
        addParam("group_id", groupId + "");
        // When StringUtils2.isEmpty reports the intro as empty, the intro is left out entirely
        // rather than sent blank, so only group_id and privilege go to the server.
        if (!StringUtils2.isEmpty(intro)) {
            addParam("intro", intro);
        }
        addParam("privilege", privilege + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult result = super.parseResult(data);
        return result.code == 1 ? 1 : null;
    }
}
