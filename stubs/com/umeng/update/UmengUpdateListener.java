/*
 * Stand-in for Umeng's update SDK (com.umeng.update), which no registry here serves.
 * Update checking is a service: this is a plain stand-in. Only the members the app calls.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * @param status 0 有新版本，1 没有新版本，2 不在 Wi-Fi 下，3 超时
     */
    void onUpdateReturned(int status, UpdateResponse response);
}
