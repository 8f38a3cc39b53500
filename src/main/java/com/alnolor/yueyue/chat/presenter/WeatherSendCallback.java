/*
 * Handles the reply to any text sent through ChatPresenter.dispatchMessage. For stored messages it
 * writes sendStatus 1 on success or 2101 on failure and removes the item from the view by id, and
 * ParseWeatherTask adds a successful reply 500 ms later. ClearWeatherFlagTask follows every
 * response after 500 ms, while an error clears weatherLoading at once. Both fall back to
 * fetchWeatherInfo when the unsaved province query is still pending.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.chat.AssistantChatBean;

import java.util.HashMap;

class WeatherSendCallback implements HttpManager.RequestCallback {
    final ChatPresenter owner;
    /**
     * The realTime flag from dispatchMessage: true for stored and displayed messages, false for
     * the province weather query, which has no database id.
     */
    final boolean shouldSave;
    final AssistantChatBean message;

    WeatherSendCallback(ChatPresenter owner, boolean shouldSave, AssistantChatBean message) {
        this.owner = owner;
        this.shouldSave = shouldSave;
        this.message = message;
    }

    @Override
    public void onResponse(int index, Object data) {
        HttpResult result = (HttpResult) data;
        if (result.code == 1) {
            if (shouldSave) {
                message.sendStatus = 1;
                owner.chatDao.updateChatAssistant(message);
                owner.view.onItemRemoved(message.id);
            }
            // Both tasks go to the same handler with the same 500 ms delay, so ParseWeatherTask,
            // posted first, runs before ClearWeatherFlagTask.
            owner.handler.postDelayed(new ParseWeatherTask(this, result), 500);
        } else {
            if (shouldSave) {
                // For stored messages, a code other than 1 is recorded the same way as a network
                // error.
                message.sendStatus = 2101;
                owner.chatDao.updateChatAssistant(message);
                owner.view.onItemRemoved(message.id);
            }
        }
        owner.handler.postDelayed(new ClearWeatherFlagTask(this), 500);
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        if (shouldSave) {
            message.sendStatus = 2101;
            owner.chatDao.updateChatAssistant(message);
            owner.view.onItemRemoved(message.id);
        }
        // Unlike onResponse, the fallback here runs at once, without a delay.
        if (owner.weatherLoading) {
            owner.weatherLoading = false;
            owner.fetchWeatherInfo();
        }
    }
}
