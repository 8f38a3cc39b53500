/*
 * Turns a recommend-user response into exactly one inbound message stored through saveMessage. The
 * message starts as a fixed fallback text and becomes a recommendation (msgType 1) only when data
 * is a ChatRecommendUserBean with a non-empty uid; an error or any other response stores the
 * fallback text.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.ChatRecommendUserBean;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.HashMap;

class RecommendUserCallback implements HttpManager.RequestCallback {
    final ChatPresenter owner;

    RecommendUserCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int index, Object data) {
        // 成功之后拼装一个 Inbound Bean
        AssistantChatBean inboundBean = owner.createReceivedMessage(
                "每天只有10个推荐哦，明天再来吧！");
        if (data != null && data instanceof ChatRecommendUserBean) {
            ChatRecommendUserBean userBean = (ChatRecommendUserBean) data;
            // A bean without a uid keeps the fallback text and msgType 0.
            if (!StringUtils2.isEmpty(userBean.uid)) {
                inboundBean.recommendUserId = userBean.uid;
                inboundBean.recommendUserAvatarUrl = userBean.avatars;
                inboundBean.recommendUserSex = userBean.sex;
                inboundBean.recommendUserNick = userBean.nick;
                inboundBean.recommendUserMarriage = userBean.marriage;
                inboundBean.recommendUserLocation = userBean.location;
                inboundBean.msgType = 1;
                inboundBean.chatText = "推荐了一个新用户";
            }
        }
        owner.saveMessage(inboundBean);
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        AssistantChatBean inboundBean = owner.createReceivedMessage(
                "每天只有10个推荐哦，明天再来吧！");
        owner.saveMessage(inboundBean);
    }
}
