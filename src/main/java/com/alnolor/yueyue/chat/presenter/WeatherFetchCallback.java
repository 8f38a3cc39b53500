/*
 * Handles the generic weather request from fetchWeatherInfo: a response with code 1 and non-empty
 * data is stored and shown as an inbound text message. The QR-code image message follows every
 * response and every error.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.HashMap;

class WeatherFetchCallback implements HttpManager.RequestCallback {
    final ChatPresenter owner;

    WeatherFetchCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int index, Object data) {
        HttpResult response = (HttpResult) data;
        if (response.code == 1) {
            if (!StringUtils2.isEmpty(response.data)) {
                AssistantChatBean inbound = owner.createReceivedMessage(response.data);
                owner.saveMessage(inbound);
            }
        }
        // Runs whatever the response code was.
        owner.sendQrCodeMessage();
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        owner.sendQrCodeMessage();
    }
}
