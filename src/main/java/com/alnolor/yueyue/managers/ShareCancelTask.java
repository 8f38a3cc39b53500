/*
 * Runs on the UI thread after ShareActionListener.onCancel: shows a fixed toast on the activity
 * that is current when it runs, and dismisses that activity's loading dialog.
 */
package com.alnolor.yueyue.managers;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.DialogUtils;

class ShareCancelTask implements Runnable {
    final ShareActionListener listener;

    ShareCancelTask(ShareActionListener listener) {
        this.listener = listener;
    }

    public void run() {
        ToastUtils.show(J_Application.currentActivity, "\u53D6\u6D88\u5206\u4EAB");
        DialogUtils.dismissLoading(J_Application.currentActivity);
    }
}
