/*
 * Requests nearby users of a given sex within a distance of the stored device location, one page
 * at a time. parse returns a raw ArrayList built from result.data with the type from
 * NearbyUserListTypeToken, not an HttpResult.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 获取附近用户
 *
 */
public class NearbyUserRequest extends BaseRequest {


    public NearbyUserRequest(HttpManager.RequestCallback listener) {
        super(listener);
        url = ApiUrls.NEARBY_USERS;
        requestId = 307;
    }


    public BaseRequest requestNearbyUsers(int sex, int distance, int page, int pageSize) {

        addParam("sex", sex + "");
        addParam("distance", distance + "");
        // Coordinates come from UserManager's stored location, read at sending time.
        addParam("lat", UserManager.getLocation().getLatitudeText());
        addParam("lng", UserManager.getLocation().getLongitudeText());
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");

        HttpManager.getInstance().sendRequest(this);

        return this;
    }


    @Override
    public Object parse(String response) throws JSONException {

        HttpResult result = parseResult(response);

        // An empty list is the default, so when code is not 1 the callback gets an empty list.
        ArrayList objectList = new ArrayList<>();

        if (result.code == 1) {

            String jsonUsers = result.data;

            // An empty object or missing data is replaced by "[]" so Gson builds an empty list
            // rather than failing on an object where a list is expected.
            if (jsonUsers.equals("{}") || jsonUsers.equals("{ }") || StringUtils2.isEmpty(jsonUsers)) {

                jsonUsers = "[]";
            }
            Type type = new NearbyUserListTypeToken(this).getType();

            // Gson may return null for some inputs, which would then replace the empty default
            // list.
            objectList = getGson().fromJson(jsonUsers, type);
        }
        return objectList;
    }


}
