/*
 * Fetches a user's profile by uid over GET and wraps the outcome in a BeanPayload. The payload
 * copies code, message and raw data, and it carries a PhotoFeedInfo bean only on success.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.push.payload.BeanPayload;

public class UserProfileRequest extends BaseRequest {



    public UserProfileRequest(HttpManager.RequestCallback listener) {
        super(listener);
        // Only this request sets method to GET.
        this.method= "GET";
        this.url= ApiUrls.USER_PROFILE;

        this.requestId= 101;

    }


    public BaseRequest requestProfile(String uid){
        addParam("uid",uid);

        HttpManager.getInstance().sendRequest(this);

        return this;
    }



    @Override
    public Object parse(String response) {

        HttpResult result = parseResult(response);
        BeanPayload payload = new BeanPayload();
        // The code, message and raw data are copied before the success check, so the callback can
        // read a failure message as well.
        payload.code = result.code;
        payload.message = result.message;
        payload.data = result.data;
        if (result.code == 1) {
            // Gson converts the data into PhotoFeedInfo only when code is 1; otherwise bean keeps
            // whatever BeanPayload starts with.
            payload.bean = getGson().fromJson(result.data, PhotoFeedInfo.class);
        }
        return payload;

    }
}
