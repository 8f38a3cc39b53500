package com.alnolor.yueyue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.managers.LocationManager;

/**
 * 应用：全局上下文、当前界面、启动时的初始化
 */
public class J_Application extends Application {

    /**
     * 全局上下文
     */
    public static J_Application instance;

    /**
     * 当前显示的界面
     */
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        loadSettings();
        HttpManager.getInstance();
        ManagerRegistry.getInstance().getStore();
    }

    /**
     * 服务器地址等设置：settings 中的值优先，否则用资源中的默认值（本机）
     */
    private void loadSettings() {
        SharedPreferences settings = getSharedPreferences("settings", 0);
        LibConfig config = LibConfig.getInstance();
        config.serverUrl = settings.getString("server_url", getString(R.string.server_url));
        config.socketHost = settings.getString("socket_host", getString(R.string.socket_host));
        config.socketPort = settings.getInt("socket_port", getResources().getInteger(R.integer.socket_port));
    }

    /**
     * 重新定位
     */
    public static void refreshLocation() {
        LocationManager.getInstance().restart();
        LocationManager.getInstance().start();
    }
}
