/*
 * Receives share result callbacks and turns each one into a Runnable posted with runOnUiThread on
 * J_Application.currentActivity: cancel becomes ShareCancelTask, success becomes ShareSuccessTask
 * and error becomes ShareFailedTask. Posting to the UI thread lets those tasks show toasts and
 * close the loading dialog. When no current activity is set, the result is dropped without any
 * message.
 */
package com.alnolor.yueyue.managers;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alnolor.yueyue.J_Application;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final ShareManager shareManager;

    ShareActionListener(ShareManager shareManager) {
        this.shareManager = shareManager;
    }

    public void onCancel(Platform platform, int action) {
        if (J_Application.currentActivity != null) {
            J_Application.currentActivity.runOnUiThread(new ShareCancelTask(this));
        }
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (J_Application.currentActivity != null) {
            J_Application.currentActivity.runOnUiThread(new ShareSuccessTask(this));
        }
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        if (J_Application.currentActivity != null) {
            J_Application.currentActivity.runOnUiThread(new ShareFailedTask(this));
        }
    }
}
