/*
 * Routes taps on a comment row's avatar, report button and text, telling them apart by view id. It
 * finds the comment through the Integer row index stored in the view's tag. The avatar opens the
 * commenter's profile. The other two post an EventBean carrying the comment through
 * EventBusManager for a subscriber to act on.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class CommentActionListener extends ViewClickListener {

    final BrokeCommentAdapter adapter;

    CommentActionListener(BrokeCommentAdapter brokeCommentAdapter) {
        adapter = brokeCommentAdapter;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.item_broke_news_detail_comment_avatar:
                // The tag set in BrokeCommentAdapter.getView gives the comment index.
                int avatarTag = (Integer) view.getTag();
                Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
                intent.putExtra("uid", (adapter.comments.get(avatarTag)).getUid());
                // adapter.context starts the activity, so it must be able to launch one.
                adapter.context.startActivity(intent);
                break;
            case R.id.item_broke_news_detail_comment_report:
                int position = (Integer) view.getTag();
                EventBean filterBean = new EventBean();
                // eventbus_report_broke_comment marks this event as a report of the comment.
                filterBean.setEventId(R.id.eventbus_report_broke_comment);
                filterBean.setObject(adapter.comments.get(position));
                EventBusManager.getInstance().post2(new EventMessage(filterBean));
                break;
            case R.id.item_broke_news_detail_comment_comment:
                position = (Integer) view.getTag();
                EventBean bean = new EventBean();
                // A tap on the comment text posts a different event id with the same comment
                // object.
                bean.setEventId(R.id.eventbus_report_broke_reply_comment);
                bean.setObject(adapter.comments.get(position));
                EventBusManager.getInstance().post2(new EventMessage(bean));
                break;
            // Views without one of these ids are ignored.
            default:
                break;
        }
    }
}
