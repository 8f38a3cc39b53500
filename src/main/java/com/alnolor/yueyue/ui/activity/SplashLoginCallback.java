package com.alnolor.yueyue.ui.activity;

import com.a.a.ae;
import com.alnolor.j_libs.managers.CallbackListener;

class SplashLoginCallback implements CallbackListener {

    final SplashActivity activity;

    SplashLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(ae errorResponse, Exception e) {
        activity.showAd = false;
        activity.jumpToNext();
    }

    @Override
    public void onSuccess(Object o) {
        activity.showAd = true;
        activity.jumpToNext();
    }

    @Override
    public void onProgress(int progress) {

    }
}
