package com.alnolor.yueyue.managers.location;

import android.os.Handler;
import android.os.Looper;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.utils.UserManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位：定位结果保存到 UserManager 并广播
 */
public class LocationHelper implements BDLocationListener {

    private final LocationClient client;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationHelper() {
        client = new LocationClient(J_Application.instance);
        client.registerLocationListener(this);
    }

    public void start() {
        if (UserManager.getLocation().info != null) {
            // 先用上次的位置刷新界面
            handler.post(new LocationRefreshTask(this));
        }
        client.start();
    }

    public void stop() {
        client.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        handler.post(new LocationUpdateTask(this, location));
    }
}
