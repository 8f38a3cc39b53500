/*
 * Runs on the UI thread after ShareActionListener.onError: shows a fixed toast on the activity
 * that is current when it runs, and dismisses that activity's loading dialog.
 */
package com.alnolor.yueyue.managers;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.DialogUtils;

class ShareFailedTask implements Runnable {
    final ShareActionListener listener;

    ShareFailedTask(ShareActionListener listener) {
        this.listener = listener;
    }

    public void run() {
        ToastUtils.show(J_Application.currentActivity, "\u5206\u4EAB\u5931\u8D25");
        DialogUtils.dismissLoading(J_Application.currentActivity);
    }
}
