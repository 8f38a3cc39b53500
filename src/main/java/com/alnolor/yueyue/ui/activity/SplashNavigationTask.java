/*
 * Runnable that leaves the splash screen. On the first launch it opens the guide screen, otherwise
 * the login screen. In both cases it finishes the splash activity, so Back does not return to it.
 */
package com.alnolor.yueyue.ui.activity;

import android.content.Intent;

import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.utils.UserManager;

class SplashNavigationTask implements Runnable{

    final SplashActivity activity;

    SplashNavigationTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        if (UserManager.isFirstLaunch()) {
            // The first-launch flag is cleared before the guide starts, so a later launch goes to
            // login whatever happens in the guide.
            UserManager.setFirstLaunch(false);

            // 去首次引导页
            Intent intent = new Intent(activity.mContext,
                    GuideActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity.mContext,
                    LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
