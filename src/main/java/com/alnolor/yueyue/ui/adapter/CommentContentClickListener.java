/*
 * Sends the adapter's handler a message with what 8192 and arg1 set to the row position.
 * setHandler must have been called first.
 */
package com.alnolor.yueyue.ui.adapter;

import android.os.Message;
import android.view.View;

class CommentContentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    CommentContentClickListener(CommentListAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View view) {
        Message message = adapter.handler.obtainMessage();
        message.what = 8192;
        message.arg1 = position;
        adapter.handler.sendMessage(message);
    }
}
