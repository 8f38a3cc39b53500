package com.alnolor.yueyue.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭已读消息页的广播
 */
class SystemReadMsgReceiver extends BroadcastReceiver {
    final SystemReadMsgActivity activity;

    SystemReadMsgReceiver(SystemReadMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
