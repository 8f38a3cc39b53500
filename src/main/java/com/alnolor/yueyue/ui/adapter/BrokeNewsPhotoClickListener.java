/*
 * On a photo tap, builds an EventBean with id eventbus_broke_news_show_large_photo and the tapped
 * position, then posts it through EventBusManager.post2. Only the index travels, so the receiver
 * must look the photo up in its own list.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class BrokeNewsPhotoClickListener implements View.OnClickListener {
    final BrokeNewsPhotoAdapter adapter;
    final int position;

    BrokeNewsPhotoClickListener(BrokeNewsPhotoAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View view) {

        EventBean event = new EventBean();
        event.setEventId(R.id.eventbus_broke_news_show_large_photo);
        event.setPostion(position);
        EventBusManager.getInstance().post2(new EventMessage(event));
    }
}
