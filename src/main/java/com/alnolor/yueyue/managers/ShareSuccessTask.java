/*
 * Runs on the UI thread after ShareActionListener.onComplete: shows a fixed toast on the activity
 * that is current when it runs, and dismisses that activity's loading dialog.
 */
package com.alnolor.yueyue.managers;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.DialogUtils;

class ShareSuccessTask implements Runnable {
    final ShareActionListener listener;

    ShareSuccessTask(ShareActionListener listener) {
        this.listener = listener;
    }

    public void run() {
        ToastUtils.show(J_Application.currentActivity, "\u5206\u4EAB\u6210\u529F");
        DialogUtils.dismissLoading(J_Application.currentActivity);
    }
}
