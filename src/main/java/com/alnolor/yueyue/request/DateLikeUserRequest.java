/*
 * Fetches a page of users who liked a date entry and builds a DateLikeUserInfoBean holding the
 * user list and a total count. requestLikeUsers sends the target ids with type fixed to 1. parse
 * always returns a bean, which is empty when code is not 1 or the data cannot be read.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.date.DateLikeUserInfoBean;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取相处的点赞用户
 */
public class DateLikeUserRequest extends BaseRequest {
    public DateLikeUserRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DATE_LIKE_USERS;
        requestId = 342;
    }

    /**
     * @param page
     * @param pageSize
     * @param target_id 相处contentid
     * @param target_uid 相处发布者uid
     */
    public BaseRequest requestLikeUsers(int page, int pageSize, String target_id,String target_uid) {

        addParam("page", page + "");
        addParam("pageSize", pageSize + "");
        addParam("target_id", target_id + "");
        addParam("target_uid", target_uid + "");
        // The type is always "1" for this request; callers cannot pick another.
        addParam("type", "1");
        HttpManager.getInstance().sendRequest(this);

        return this;

    }


    @Override
    public Object parse(String response) throws JSONException {

        HttpResult result = parseResult(response);
        // The bean starts empty so the callback gets an object, not null, on failure or with no
        // likes.
        DateLikeUserInfoBean dateLikeUserInfoBean = new DateLikeUserInfoBean();
        if (result.code == 1) {
            String json = result.data;

            // A data value of "[]" or "[ ]" means no likes, and the object parse below would fail
            // on it, so the bean is left empty.
            if (!StringUtils2.isEmpty(json) && !json.equals("[]") && !json.equals("[ ]")) {

                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String jsonUsers = jsonObject.optString("users");

                    // A missing users field or an empty object is replaced with "[]" so Gson
                    // builds an empty list instead of failing on an object where a list is
                    // expected.
                    if (jsonUsers.equals("{}") || jsonUsers.equals("{ }") || StringUtils2.isEmpty(jsonUsers)) {

                        jsonUsers = "[]";
                    }

                    Type type = new DateLikeUsersTypeToken(this).getType();

                    // Gson uses DateLikeUsersTypeToken's type to build a list of UsersEntity
                    // elements.
                    dateLikeUserInfoBean.users = getGson().fromJson(jsonUsers, type);

                    // optInt returns 0 when num is missing or not numeric, so a count of 0 does
                    // not prove the list is empty.
                    dateLikeUserInfoBean.num = jsonObject.optInt("num");

                } catch (Exception e) {
                    // Any failure is logged and the bean is returned as filled so far, with users
                    // possibly set and num still 0.
                    LogUtils.logException(e);

                }
            }


        }
        return dateLikeUserInfoBean;
    }
}
