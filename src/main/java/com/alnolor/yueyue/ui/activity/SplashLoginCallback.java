/*
 * Login callback for the splash screen. Failure sets showAd to false and success sets it to true.
 * Both then call jumpToNext, so the splash always moves on, with the flag recording the outcome.
 */
package com.alnolor.yueyue.ui.activity;

import com.squareup.okhttp.Request;
import com.alnolor.j_libs.managers.RequestCallback;

class SplashLoginCallback implements RequestCallback {

    final SplashActivity activity;

    SplashLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(Request errorResponse, Exception e) {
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
