package com.alnolor.yueyue.ui.activity.news;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class NewsMainPushResponseListener implements HttpManager.RequestCallback {
    final NewsMainActivity activity;

    NewsMainPushResponseListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int flag, Object response) {
        HttpResult responseData = (HttpResult) response;
        // Only code 1 is handled; other codes and errors leave the stored count unchanged.
        if (responseData.code == 1) {
            try {
                PushMsgInfo pushInfo = UserManager.getPushInfo();

                int count_push = StringUtils2.toInt(responseData.data);

                // Saves only when the server count differs, with the display expiry set 60000 ms
                // from now. The event is posted on every successful response.
                if (pushInfo.newsMsgCount != count_push) {
                    //推送不一致，同步数据
                    pushInfo.newsMsgCount = count_push;
                    pushInfo.showExpTime = System.currentTimeMillis() + 60000l;
                    UserManager.savePushCount(pushInfo.newsMsgCount, pushInfo.showExpTime);
                }

                //通知更新界面
                EventBean eventBean = new EventBean();
                eventBean.setEventName("receivePushMsg");
                eventBean.setEventParams(pushInfo);
                EventBusManager.getInstance().post2(new EventMessage(eventBean));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int flag, HashMap<String, Object> errMap) {

    }
}
