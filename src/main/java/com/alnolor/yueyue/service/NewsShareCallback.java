/*
 * Ignores the message content: each message shows the influence toast through the service's
 * context. It then posts two named events, InfluenceEvent followed by
 * news_publish_success_for_mainbox.
 */
package com.alnolor.yueyue.service;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ToastUtils;

class NewsShareCallback extends Handler {
    final UploadNewsService service;

    NewsShareCallback(UploadNewsService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        ToastUtils.showInfluenceToast(this.service.context, "影响力+10");
        EventBean influenceEvent = new EventBean();
        influenceEvent.setEventName("InfluenceEvent");
        // Each event is a fresh EventBean carrying only a name, so receivers can tell the two
        // apart by name alone.
        EventBusManager.getInstance().post2(new EventMessage(influenceEvent));
        EventBean newsEvent = new EventBean();
        newsEvent.setEventName("news_publish_success_for_mainbox");
        EventBusManager.getInstance().post2(new EventMessage(newsEvent));
    }
}
