package com.alnolor.yueyue.net.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.ChatRecommendUserBean;

/**
 * 聊天助手推荐一个用户：成功时结果为 ChatRecommendUserBean，否则为 HttpResult（每天的推荐已用完等）
 */
public class RecommendUserRequest extends BaseRequest {

    public RecommendUserRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/assistant/recommend";
        this.requestId = 320;
    }

    public BaseRequest fetch() {
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) {
        HttpResult result = parseResult(response);
        if (result.code == 1) {
            return getGson().fromJson(result.data, ChatRecommendUserBean.class);
        }
        return result;
    }
}
