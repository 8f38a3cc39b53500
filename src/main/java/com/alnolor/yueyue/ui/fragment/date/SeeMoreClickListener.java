/*
 * Handles a click on the empty view's see-more link by posting an EventBean with the
 * eventbus_jump_see_more id on the event bus. It reads nothing from the fragment it holds.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class SeeMoreClickListener implements View.OnClickListener {
    final DateListFragment fragment;

    SeeMoreClickListener(DateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBean eventBean = new EventBean();
        eventBean.setEventId(R.id.eventbus_jump_see_more);
        EventBusManager.getInstance().post2(new EventMessage(eventBean));
    }
}
