/*
 * Receives the ad info response for one dialog request made by J_AdManager.fetchAds and forwards
 * it to showDialog, but only when the response's type, parsed with StringUtils2.toInt, equals the
 * type that was requested.
 */
package com.alnolor.yueyue.managers;

import android.app.Activity;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.HashMap;

class AdResponseListener implements HttpManager.RequestCallback {
    final J_AdManager manager;
    final Activity    activity;
    final int         type;

    AdResponseListener(J_AdManager manager, int type, Activity activity) {
        this.manager = manager;
        this.type = type;
        this.activity = activity;

    }

    public void onResponse(int requestCode, Object obj) {
        if (obj != null) {
            AdInfoBean info = (AdInfoBean) obj;
            if (type == StringUtils2.toInt(info.type)) {
                // Any exception while building or showing the dialog is printed and swallowed, so
                // the response callback itself does not fail.
                try {
                    manager.showDialog(activity, type, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Failures are ignored: no dialog appears and nothing is retried.
     */
    public void onError(int requestCode, HashMap<String, Object> errorAttrs) {
    }
}
