/*
 * Handler for ProfileSignerActivity that closes the activity when a message with what 102 arrives
 * and ignores all other messages.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

class SignerHandler extends Handler {
    final ProfileSignerActivity activity;

    SignerHandler(ProfileSignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
