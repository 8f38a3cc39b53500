package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;

import java.util.HashMap;

class PushCallback implements HttpManager.RequestCallback {
     final FriendPushMessage owner;

     PushCallback(FriendPushMessage owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int requestId, Object response) {
        HttpResult httpResult = (HttpResult) response;
        // Only code 1 fills the count and posts the event. Any other code, and onError, leave the
        // message unposted.
        if (httpResult.code == 1) {
            try {
                owner.message.newsMsgCount = StringUtils2.toInt(httpResult.data);
                UserManager.savePushCount(owner.message.newsMsgCount, owner.message.showExpTime);
                // 已经赋值完成，抛事件处理显示
                EventBean event = new EventBean();
                event.setEventName("receivePushMsg");
                event.setEventParams(owner.message);
                EventBusManager.getInstance().post2(new EventMessage(event));

            } catch (Exception e) {
                // A failure while converting data, saving the count or posting is only printed, so
                // no event is sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> msg) {

    }
}
