/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry here serves.
 * Push is a service: this is a plain stand-in that keeps whether the app has started push work and
 * hands a pass-through message (what the push cloud would deliver) to the app's push receiver, as a
 * broadcast that the receiver declared in the manifest gets. Only the members the app calls, plus
 * deliver for whoever plays the push cloud (a test, or the backend stand-in run with the app).
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static String apiKey;

    /**
     * 开始接收推送
     */
    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
    }

    /**
     * 解除绑定
     */
    public static void unbind(Context context) {
        apiKey = null;
    }

    /**
     * 停止接收推送
     */
    public static void stopWork(Context context) {
        apiKey = null;
    }

    /**
     * 是否在接收推送
     */
    public static boolean isPushEnabled(Context context) {
        return apiKey != null;
    }

    /**
     * 推送云送来一条透传消息：在接收推送时广播给应用的推送接收器，否则丢弃
     *
     * @return 是否送出
     */
    public static boolean deliver(Context context, String message) {
        if (apiKey == null) {
            return false;
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
        return true;
    }
}
