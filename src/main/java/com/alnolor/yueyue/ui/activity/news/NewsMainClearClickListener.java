/*
 * Dismisses the recommended-message banner on the news main screen, resets the stored push count
 * and asks for a "dynamic" refresh whose reply goes to the activity's handler. It then posts the
 * clear event on the event bus so the push badge can update.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.view.View;

import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.UserManager;

class NewsMainClearClickListener implements View.OnClickListener {
    final NewsMainActivity activity;

    NewsMainClearClickListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recommendMsgLayer.setVisibility(View.GONE);
        //清空本地推送数据
        UserManager.savePushCount(0, 0l);

        ApiRequests.requestAndRefresh("dynamic", activity.handler);

        //更新推送角标
        EventBean eventBean = new EventBean();
        eventBean.setEventName("receivePushMsg_clear0");
        EventBusManager.getInstance().post2(new EventMessage(eventBean));
    }
}
