/*
 * Handles the profile request started by CommentPushParser. On a result code of 1 it converts the
 * data to the new-message count, stores it on the parser's message, saves it with showExpTime
 * through UserManager, and posts a "receivePushMsg" event carrying that message. Errors from the
 * request are ignored.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class CommentCallback implements HttpManager.RequestCallback {

    /**
     * The parser whose message this callback updates; parse sets message before starting the
     * request, so it is present here.
     */
    final CommentPushParser parser;

    CommentCallback(CommentPushParser parser) {
        this.parser = parser;
    }

    @Override
    public void onResponse(int reqId, Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        // 返回码为1时才处理结果
        if (httpResult.code == 1) {
            try {
                parser.message.newsMsgCount = StringUtils2.toInt(httpResult.data);
                UserManager.savePushCount(parser.message.newsMsgCount, parser.message.showExpTime);
                //发送eventbus
                EventBean eventBean1 = new EventBean();
                eventBean1.setEventName("receivePushMsg");
                eventBean1.setEventParams(parser.message);
                EventBusManager.getInstance().post2(new EventMessage(eventBean1));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(int i, HashMap<String, Object> hashMap) {

    }
}
