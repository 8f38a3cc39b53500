/*
 * Handles messages sent to the contact upload activity. Message code 122 opens MainBoxActivity and
 * finishes the upload activity; every other code is ignored.
 */
package com.alnolor.yueyue.ui.activity.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.ui.activity.MainBoxActivity;

class UploadContactHandler extends Handler {
    final UploadContactActivity activity;

    UploadContactHandler(UploadContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 122: {
                Intent intent = new Intent(activity.mContext, MainBoxActivity.class);
                activity.startActivity(intent);
                // Finishing keeps the upload screen off the back stack once the main screen is
                // open.
                activity.finish();
            }
            break;

        }
    }
}
