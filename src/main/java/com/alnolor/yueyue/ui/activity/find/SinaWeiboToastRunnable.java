/*
 * Shows a given message as a toast in the Weibo friend list's context when run, so that a toast
 * can be posted to a handler's thread.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.utils.ToastUtils;

class SinaWeiboToastRunnable implements Runnable {
    final SinaWeiboFriendListActivity activity;
    final String message;

    @Override
    public void run() {
        ToastUtils.show(activity.mContext, message);
    }

    SinaWeiboToastRunnable(SinaWeiboFriendListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
