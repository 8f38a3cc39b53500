package com.alnolor.yueyue.request;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.FindViewBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

import java.util.HashMap;

/**
 * 发现页入口数据：保存到 ApiRequests.findViewData，并发出事件 R.id.event_bus_get_find_view_data
 */
class FindViewCallback implements HttpManager.RequestCallback {

    @Override
    public void onResponse(int requestId, Object response) {
        ApiRequests.findViewData = (FindViewBean) response;
        notifyLoaded();
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        notifyLoaded();
    }

    private void notifyLoaded() {
        EventBean event = new EventBean();
        event.setEventId(R.id.event_bus_get_find_view_data);
        EventBusManager.getInstance().post2(new EventMessage(event));
    }
}
