/*
 * Packs the session user's uid and the given profile fields into one JSON object, sends its text
 * as the fields parameter, and returns the base parseResult.
 */
package com.alnolor.yueyue.request;

import java.util.HashMap;
import com.alnolor.yueyue.data.session.SessionCache;
import java.util.Map;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONObject;

public class ProfileUpdateRequest extends BaseRequest {
    public ProfileUpdateRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.UPDATE_USER_INFO;
        requestId = 100;
    }

    public BaseRequest updateFields(HashMap<String, String> fields) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", SessionCache.currentUser.uid + "");
            // Entries are put after uid, so a "uid" key in fields replaces the session uid,
            // because JSONObject.put overwrites existing keys.
            for(Map.Entry entry : fields.entrySet()) {
                obj.put(entry.getKey().toString(), entry.getValue().toString());
            }
            addParam("fields", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        return parseResult(data);
    }
}
