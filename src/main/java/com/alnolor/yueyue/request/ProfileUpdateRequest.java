package com.alnolor.yueyue.request;

import java.util.HashMap;
import java.util.Map;

import com.alnolor.j_libs.net.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONObject;

public class ProfileUpdateRequest extends BaseRequest {
    public ProfileUpdateRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.UPDATE_USER_INFO;
        requestCode = 100;
    }

    public BaseRequest updateFields(HashMap<String, String> fields) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", UserManager.getCurrentUser().uid + "");
            for(Map.Entry entry : fields.entrySet()) {
                obj.put(entry.getKey().toString(), entry.getValue().toString());
            }
            addParam("fields", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().addRequest(this);
        return this;
    }

    @Override
    public Object parseResponse(String data) {
        return null;
    }
}
