/*
 * Shows the share-failure toast on whatever thread runs it; AddFriendsShareListener posts it to
 * the activity's handler from onError.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

class ShareFailToastRunnable implements Runnable {
    final AddFriendsShareListener listener;

    @Override
    public void run() {
        ToastUtils.show(listener.activity.context, listener.activity.getString(R.string.platform_send_fail));
    }

    ShareFailToastRunnable(AddFriendsShareListener addfriendsshareListener) {
        listener = addfriendsshareListener;
    }
}
