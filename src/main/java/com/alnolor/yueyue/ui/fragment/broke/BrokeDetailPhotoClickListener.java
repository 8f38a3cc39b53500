/*
 * Click handler for a photo in the broke-news detail photo fragment: each click posts an
 * EventBusManager event with the large-photo event id and the fragment's position as the event
 * position.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class BrokeDetailPhotoClickListener extends ViewClickListener {

    /**
     * The position is read from the fragment when the click happens, not when the listener is
     * built, so position changes made afterwards are reflected.
     */
    final BrokeDetailPhotoFragment fragment;

    BrokeDetailPhotoClickListener(BrokeDetailPhotoFragment fragment) {
        this.fragment = fragment;
    }

    // 点击图片显示大图
    @Override
    public void onViewClick(View v) {
        EventBean eventbus = new EventBean();
        eventbus.setEventId(R.id.eventbus_broke_news_show_large_photo_activity);
        eventbus.setPostion(fragment.position);
        EventBusManager.getInstance().post2(new EventMessage(eventbus));
    }

}
