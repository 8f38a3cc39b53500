/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry here serves.
 * Push is a service: this is a plain stand-in that keeps whether the app has started push work.
 * Only the members the app calls.
 */
package com.baidu.android.pushservice;

import android.content.Context;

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
}
