/*
 * Stand-in for Umeng's update SDK (com.umeng.update), which no registry here serves.
 * Update checking is a service: update() asks the app's backend (LibConfig.serverUrl, "/update_check")
 * for the newest version, compares it with the installed versionCode and reports the result to the
 * listener, or shows the update dialog itself when no listener is set. The dialog's update button hands the
 * download to the app's own update service (service/UpdateService, extra "url").
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alnolor.j_libs.LibConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * 检查更新（后台线程），结果回到主线程
     */
    public static void update(final Context context) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                UpdateResponse response = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(LibConfig.getInstance().serverUrl + "/update_check").openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream in = conn.getInputStream();
                    String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    in.close();
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                    if (data != null && data.optInt("version_code") > installed) {
                        response = new UpdateResponse();
                        response.version_code = data.optInt("version_code");
                        response.version = data.optString("version_name");
                        response.updateLog = data.optString("update_log");
                        response.path = data.optString("apk_url");
                        status = 0;
                    } else {
                        status = 1;
                    }
                } catch (java.net.SocketTimeoutException e) {
                    status = 3;
                } catch (Exception e) {
                    status = 3;
                }
                final int result = status;
                final UpdateResponse found = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onUpdateReturned(result, found);
                        } else if (result == 0) {
                            showUpdateDialog(context, found);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 新版本提示框
     */
    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog).setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent download = new Intent().setClassName(context, context.getPackageName() + ".service.UpdateService");
                        download.putExtra("url", response.path);
                        context.startService(download);
                    }
                }).show();
    }
}
