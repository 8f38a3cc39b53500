/*
 * Stand-in for the Baidu push SDK's receiver base class (com.baidu.android.pushservice.PushMessageReceiver),
 * which no registry here serves: it hands the pass-through messages that PushManager delivers to the
 * app's subclass. Only the callback the app uses.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    static final String EXTRA_MESSAGE = "message_string";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), null);
        }
    }

    /**
     * 收到透传消息
     *
     * @param message             消息内容
     * @param customContentString 自定义内容，没有为 null
     */
    public abstract void onMessage(Context context, String message, String customContentString);
}
