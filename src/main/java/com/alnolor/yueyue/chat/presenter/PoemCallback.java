/*
 * Handles an AssistantPoemRequest response. Only when both send and reply are non-empty is the
 * send line stored and shown as an outbound message with sendStatus 1, and DelayedPoemTask adds
 * the reply 500 ms later; otherwise nothing is added. An error only shows the network-error
 * message.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.data.beans.AssistantPoemAndMolestBean;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.HashMap;

class PoemCallback implements HttpManager.RequestCallback {
    final ChatPresenter owner;

    PoemCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int index, Object data) {
        AssistantPoemAndMolestBean bean = (AssistantPoemAndMolestBean) data;
        if (bean != null && !StringUtils2.isEmpty(bean.reply)
                && !StringUtils2.isEmpty(bean.send)) {

            AssistantChatBean sendChat = owner.createSentMessage(bean.send);
            sendChat.sendStatus = 1;
            owner.saveMessage(sendChat);

            // Posting to the presenter's handler makes the reply appear after the sent line.
            owner.handler.postDelayed(new DelayedPoemTask(this, bean), 500);
        }
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        ApiRequests.showNetworkError(J_Application.instance);
    }
}
