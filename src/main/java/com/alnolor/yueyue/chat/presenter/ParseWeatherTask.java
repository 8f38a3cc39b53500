package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.chat.AssistantChatBean;

import java.util.Map;

class ParseWeatherTask implements Runnable {
    final WeatherSendCallback owner;
    final HttpResult response;

    ParseWeatherTask(WeatherSendCallback owner, HttpResult response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        Map<String, String> weatherMap = owner.owner.parseWeather(response.text);
        AssistantChatBean inboundBean = owner.owner.createReceivedMessage(response.text);
        if (weatherMap != null) {
            inboundBean.type = 2;
            inboundBean.content = weatherMap.get("data");
            inboundBean.city = weatherMap.get("city");
        }
        owner.owner.saveMessage(inboundBean);
    }
}
