/*
 * Takes the splash ad request result and copies the ad's fields onto the splash activity. Both
 * onResponse and onError end by calling onSplashReady, so the splash flow continues whether an ad
 * arrived or not.
 */
package com.alnolor.yueyue.ui.activity;

import com.alnolor.j_libs.encrypt.MD5Util;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.HashMap;

class SplashAdCallback implements HttpManager.RequestCallback {

    final SplashActivity activity;

    SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(int successCode, Object data) {
        if (data != null) {
            AdInfoBean adInfo = (AdInfoBean) data;
            // An ad without an id counts as no ad, and none of the activity's ad fields change.
            if (!StringUtils2.isEmpty(adInfo.id)) {
                activity.adImageUrl = adInfo.pic_url;
                activity.skipUrl = adInfo.skip_url;
                activity.adKey = adInfo.id;
                activity.adTitle = adInfo.ads_title;

                // The cache path is the store's cache directory joined with the MD5 of the image
                // URL, so the same URL always maps to the same file name.
                activity.adImagePath = ManagerRegistry.getInstance().getStore().getCacheDir()
                        + MD5Util.md5(activity.adImageUrl);
                // Only a positive interval replaces adDuration; zero or negative keeps the
                // duration the activity already has.
                int adInterval = StringUtils2.toInt(adInfo.interval);
                if (adInterval > 0) {//进一步校验时间
                    activity.adDuration = adInterval;
                }
            }
        } else {
            LogUtils.log("jdoe-test", "未获取到广告信息，不做处理");
        }
        activity.onSplashReady();
    }

    @Override
    public void onError(int errorCode, HashMap<String, Object> result) {
        activity.onSplashReady();
    }
}
