/*
 * Hides the recommended-message banner, opens the message list and posts the badge-clear event.
 * Unlike the clear button, it leaves the stored push count as is; each opened message lowers it in
 * the message list instead.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class NewsMainMsgClickListener implements View.OnClickListener {
    final NewsMainActivity activity;

    NewsMainMsgClickListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recommendMsgLayer.setVisibility(View.GONE);
        Intent intent = new Intent(activity.mContext, NewsMsgActivity.class);
        activity.startActivity(intent);

        //更新推送角标
        EventBean eventBean = new EventBean();
        eventBean.setEventName("receivePushMsg_clear0");
        EventBusManager.getInstance().post2(new EventMessage(eventBean));
    }
}
