/*
 * Handler bound to the main box activity; its handleMessage takes no action for any message it
 * receives.
 */
package com.alnolor.yueyue.ui.activity;

import android.os.Handler;
import android.os.Message;

class MainBoxHandler extends Handler {

    final MainBoxActivity activity;

    MainBoxHandler(MainBoxActivity mainBoxActivity) {
        this.activity = mainBoxActivity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
