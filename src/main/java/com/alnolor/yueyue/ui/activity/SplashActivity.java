package com.alnolor.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.SplashAdRequest;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 启动页：取启屏广告并缓存图片，然后去引导页、登录页、广告页或主界面
 */
public class SplashActivity extends BaseActivity {

    /**
     * 启动页至少显示的时间
     */
    private static final long SPLASH_TIME = 1500;

    String adImageUrl = "";

    String skipUrl = "";

    String adKey = "";

    String adTitle = "";

    String adImagePath = "";

    int adDuration = 5;

    /**
     * 启动页时间已到
     */
    boolean adReady;

    /**
     * 广告图片已缓存，可以显示广告
     */
    boolean showAd;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 恢复上次登录的用户
        if (SessionCache.currentUser == null) {
            SessionCache.currentUser = UserManager.loadCurrentUser();
        }
        handler = new SplashHandler(this);
        handler.sendEmptyMessage(105);
        handler.sendEmptyMessageDelayed(101, SPLASH_TIME);
    }

    /**
     * 取启屏广告
     */
    void requestConfig() {
        new SplashAdRequest(new SplashAdCallback(this)).send().execute(this);
    }

    /**
     * 广告信息已取到：有广告图片时下载到本地缓存
     */
    void onSplashReady() {
        if (!StringUtils2.isEmpty(adImageUrl)) {
            HttpManager.getInstance().download(adImageUrl, adImagePath, new SplashLoginCallback(this));
        }
    }

    /**
     * 启动页时间到后跳转：已登录去广告页或主界面，否则去引导页或登录页
     */
    void jumpToNext() {
        if (!adReady || isFinishing()) {
            return;
        }
        if (StringUtils2.isLoggedIn(mContext)) {
            Intent intent;
            if (showAd) {
                intent = new Intent(mContext, AdvertisementActivity.class);
                intent.putExtra("ext", adImagePath);
                intent.putExtra("skip_url", skipUrl);
                intent.putExtra("title", adTitle);
                intent.putExtra("time", adDuration);
                intent.putExtra("key", adKey);
            } else {
                intent = new Intent(mContext, MainBoxActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            handler.post(new SplashNavigationTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
