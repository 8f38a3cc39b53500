/*
 * Turns a long press on any tagged comment-row view into an EventBus event carrying that row's
 * index.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class CommentLongClickListener implements android.view.View.OnLongClickListener {

    final BrokeCommentAdapter adapter;

    CommentLongClickListener(BrokeCommentAdapter brokeCommentAdapter) {
        adapter = brokeCommentAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (Integer) view.getTag();
        EventBean bean = new EventBean();
        bean.setEventId(R.id.eventbus_report_broke_long_click);
        // Only the index is sent, not the comment, so the subscriber looks the comment up itself.
        bean.setPostion(position);
        EventBusManager.getInstance().post2(new EventMessage(bean));
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
