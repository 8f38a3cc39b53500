package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class UserProfileRequest extends BaseRequest {



    public UserProfileRequest(HttpManager.RequestCallback listener) {
        super(listener);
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

        return parseResult(response);

    }
}
