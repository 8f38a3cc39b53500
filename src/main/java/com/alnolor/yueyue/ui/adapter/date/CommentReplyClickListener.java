/*
 * Sends a tap on a comment's reply button to the adapter's Handler as a message that carries the
 * tapped comment bean, so the handler's owner performs the reply.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.os.Message;
import android.view.View;

import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;

class CommentReplyClickListener implements View.OnClickListener {
    final DateCommentAdapter adapter;

    final DateCommentInfoBean                  bean;

    CommentReplyClickListener (DateCommentAdapter adapter, DateCommentInfoBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick (View v) {

        Message msg = adapter.handler.obtainMessage();
        // The receiving handler must test for what value 131073 to pick this message out.
        msg.what = 131073;
        msg.obj = bean;
        adapter.handler.sendMessage(msg);
    }
}
