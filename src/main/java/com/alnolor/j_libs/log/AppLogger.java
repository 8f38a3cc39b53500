package com.alnolor.j_libs.log;

import android.util.Log;

/**
 * 库的日志
 */
public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
