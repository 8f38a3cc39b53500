/*
 * Fetches a group by group_id and converts the data into a GetGroupBean. parse returns that bean
 * directly, not the HttpResult.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.GetGroupBean;
import com.alnolor.yueyue.json.JsonUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;

public class GroupRequest extends BaseRequest {
    public GroupRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url= ApiUrls.GROUP;
        this.requestId= 174;

    }

    public BaseRequest requestGroup(int group_id){
        addParam("group_id",group_id+"");

        HttpManager.getInstance().sendRequest(this);

        return this;
    }



    @Override
    public Object parse(String response) throws JSONException {
        HttpResult result= parseResult(response);
        // null is the default, so the callback gets null when code is not 1 or data is empty, and
        // the code and message are not passed on.
        GetGroupBean getGroupBean=null;
        if(result.code==1){
            if(!StringUtils2.isEmpty(result.data)){
                // The bean is whatever fromJson2 produces from result.data.
                getGroupBean= JsonUtils.fromJson2(result.data,GetGroupBean.class);

            }
        }


        return getGroupBean;
    }
}
