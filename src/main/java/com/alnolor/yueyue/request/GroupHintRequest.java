/*
 * Sets a hint value on a group for the current session user, taking the uid from
 * SessionCache.currentUser. A response with code 1 is reduced to the Integer 1, and every other
 * code to null, so callbacks see only success or null.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class GroupHintRequest extends BaseRequest {
    public GroupHintRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.SET_GROUP_HINT;
        requestId = 181;
    }

    public BaseRequest setGroupHint(int group_id, int hint) {
        // A session user must exist when setGroupHint runs, or reading currentUser.uid fails
        // before anything is sent.
        addParam("uid", SessionCache.currentUser.uid + "");
        addParam("group_id", group_id + "");
        addParam("hint", hint + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult result = parseResult(data);
        return result.code == 1 ? 1 : null;
    }
}
