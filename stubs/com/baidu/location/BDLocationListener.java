/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves.
 * Location is a device service: this is a plain stand-in. Only the members the app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
