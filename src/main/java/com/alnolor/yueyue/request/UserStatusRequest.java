/*
 * Sends a status request for a uid. parse reads nothing from the response.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class UserStatusRequest extends BaseRequest {

    public UserStatusRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url= ApiUrls.USER_STATUS;
        this.requestId= 125;

    }

    public BaseRequest requestUserStatus(long uid){
        addParam("uid",uid+"");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }


    @Override
    public Object parse(String response) {

        // The response is not read at all, so the callback always gets null as the parsed object.
        return null;
    }
}
