/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves.
 * Location is a device service: start() reports, on the main thread, the position kept in the
 * app's "settings" preferences (keys location_lng, location_lat, location_province, location_city,
 * location_district, location_street, location_address), by default a place in Beijing.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;

    private final List<BDLocationListener> listeners = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = read();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation read() {
        SharedPreferences prefs = context.getSharedPreferences("settings", 0);
        BDLocation location = new BDLocation();
        location.longitude = Double.parseDouble(prefs.getString("location_lng", "116.3975"));
        location.latitude = Double.parseDouble(prefs.getString("location_lat", "39.9087"));
        location.province = prefs.getString("location_province", "北京市");
        location.city = prefs.getString("location_city", "北京市");
        location.district = prefs.getString("location_district", "东城区");
        location.street = prefs.getString("location_street", "东长安街");
        location.address = prefs.getString("location_address", "北京市东城区东长安街");
        return location;
    }
}
