/*
 * Click listener that sends the empty message 0x00010002 to the adapter's handler and does nothing
 * else.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final NewsAdapter adapter;

    MessageRefreshClickListener(NewsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.handler.sendEmptyMessage(0x00010002);
    }
}
