/*
 * Starts and stops the Baidu push service through a static flag, so repeated calls do no extra
 * work. start hands the application context and the given key to PushManager.startWork only while
 * not started. stop unbinds and stops work only while started, and it logs on every call.
 */
package com.alnolor.j_libs.managers;

import com.baidu.android.pushservice.PushManager;
import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.log.AppLogger;

public class BaiduPushManager {
    private BaiduPushManager() {
    }

    private static volatile BaiduPushManager instance = null;

    public static BaiduPushManager getInstance() {
        if (instance == null) {
            synchronized (BaiduPushManager.class) {
                if (instance == null) {
                    instance = new BaiduPushManager();
                }
            }
        }
        return instance;
    }


    /**
     * The flag is static and shared by every caller. It is set before startWork runs, so a second
     * start call returns without calling it again.
     */
    private static boolean started = false;

    public void start(String ak) {

        AppLogger.log("J_BaiduPushManager", "connect-------");

        if (!started) {
            started = true;
            AppLogger.log("J_BaiduPushManager", "connect-------startWork");
            PushManager.startWork(AppContext.getContext(),
                                  0,
                                  ak);
        }


    }

    public void stop() {
        if (started) {
            started = false;
            // unbind runs before stopWork, and both receive the same application context.
            PushManager.unbind(AppContext.getContext());
            PushManager.stopWork(AppContext.getContext());
        }


        AppLogger.log("J_BaiduPushManager", "closed------");
    }
}
