/*
 * Single instance that owns one LocationHelper: start creates one on first use and starts it,
 * restart stops any current helper and puts a fresh, unstarted one in its place, and stop stops
 * the current helper.
 */
package com.alnolor.yueyue.managers;

import com.alnolor.yueyue.managers.location.LocationHelper;

public class LocationManager {
    private static volatile LocationManager instance = null;

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    private LocationManager() {
    }

    private static LocationHelper helper = null;

    public void restart() {
        if (helper != null) {
            helper.stop();
        }
        helper = new LocationHelper();
    }

    public void start() {
        if (helper == null) {
            restart();
        }
        helper.start();
    }

    public void stop() {
        helper.stop();
    }
}
