/*
 * Sends the adapter's Handler a message whose what is 65536 and whose arg1 is the tapped position,
 * leaving the deletion to whoever handles it; setHandler must have been called first.
 */
package com.alnolor.yueyue.ui.adapter;

import android.os.Message;
import android.view.View;

class PhotoDeleteListener implements View.OnClickListener {
    final NewsPhotoGridAdapter adapter;
    final int position;

    PhotoDeleteListener(NewsPhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 65536;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);

    }
}
