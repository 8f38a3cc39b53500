/*
 * Dispatches splash screen messages. Code 101 marks the ad as ready and tries to move on, code 105
 * starts the config request, and any other code is ignored.
 */
package com.alnolor.yueyue.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // The flag is set first, so it is already true when jumpToNext runs.
                activity.adReady = true;
                activity.jumpToNext();
                break;
            case 105:
                activity.requestConfig();
                break;
            default:
                break;
        }
    }
}
