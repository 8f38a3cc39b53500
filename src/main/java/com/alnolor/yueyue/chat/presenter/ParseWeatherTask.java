/*
 * Runs after WeatherSendCallback's 500 ms delay to add the server's reply to a sent message as a
 * stored, shown inbound message.
 */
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
        Map<String, String> weatherMap = owner.owner.parseWeather(response.data);
        AssistantChatBean inboundBean = owner.owner.createReceivedMessage(response.data);
        // When parseWeather finds a city and at least one entry, the message becomes msgType 2
        // with the formatted data and the city; otherwise the raw reply stays as plain text.
        if (weatherMap != null) {
            inboundBean.msgType = 2;
            inboundBean.chatText = weatherMap.get("data");
            inboundBean.weatherCity = weatherMap.get("city");
        }
        owner.owner.saveMessage(inboundBean);
    }
}
