/*
 * Handles delete requests for picked photos on the add-news screen's thread, keeping the list, its
 * adapter and the shown count in step.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.os.Handler;
import android.os.Message;

class AddNewNewsHandler extends Handler {
    final AddNewNewsActivity activity;

    AddNewNewsHandler(AddNewNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65536:
                //删除
                int position = msg.arg1;
                activity.photoPaths.remove(position);
                activity.photoAdapter.notifyDataSetChanged();
                activity.updatePhotoCount();
                break;
            default:
                break;
        }
    }
}
