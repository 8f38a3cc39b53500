/*
 * Asks for the disputes linked to one friend and passes back the generic parseResult output. The
 * long id is sent as a decimal string, so friendUid 42 becomes "42".
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

/**
 * Description: 获取与某用户有关的纠纷
 */
public class BrokeFriendRequest extends BaseRequest {

    public BrokeFriendRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.FRIEND_BROKE;
        requestId = 211;
    }


    public BaseRequest requestFriendBroke(long friendUid) {
        this.addParam("friend_uid", friendUid + "");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) {
        return parseResult(data);
    }
}
