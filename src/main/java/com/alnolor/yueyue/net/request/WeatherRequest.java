package com.alnolor.yueyue.net.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;

/**
 * 今日天气：结果的 data 为天气的文字
 */
public class WeatherRequest extends BaseRequest {

    public WeatherRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = "/assistant/weather";
        this.requestId = 319;
    }

    public BaseRequest fetch() {
        HttpManager.getInstance().sendRequest(this);
        return this;
    }
}
