package com.alnolor.yueyue.ui.adapter;

import android.os.Message;
import android.view.View;

class PhotoDeleteListener implements View.OnClickListener {
    final NewsPhotoGridAdapter adapter;
    final int position;

    PhotoDeleteListener(NewsPhotoGridAdapter photogridadapter2, int i) {
        adapter = photogridadapter2;
        position = i;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 65536;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);

    }
}
