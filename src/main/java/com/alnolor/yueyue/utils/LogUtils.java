package com.alnolor.yueyue.utils;

import android.util.Log;

/**
 * 应用日志
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(Throwable e) {
        Log.w("yueyue", e);
    }
}
