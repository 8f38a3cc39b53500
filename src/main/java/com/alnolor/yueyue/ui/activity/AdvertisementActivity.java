/*
 * Shows a full-screen ad image passed in the intent, then leaves for MainBoxActivity. The image
 * path, skip URL, title, countdown length and key all come from intent extras in onCreate. A
 * countdown Runnable is posted to timerHandler, and the skip button and the image each get their
 * own click listener. With no image path, the main screen opens at once.
 */
package com.alnolor.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 功能：广告界面
 */
public class AdvertisementActivity extends BaseActivity {
    /**
     * Countdown length; it is replaced by the "time" extra, which also falls back to 5.
     */
    int duration = 5;
    String skipUrl;
    String title = "";// 默认标题
    String adKey = "";
    Button skipButton;

    Runnable skipTimer = new AdCountdownTask(this);
    Handler timerHandler = new AdvertisementHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertisement);

        ImageView adImg = (ImageView) findViewById(R.id.ad_img);
        skipButton = (Button) findViewById(R.id.ad_finish_btn);

        String imagePath = getIntent().getStringExtra("ext");
        skipUrl = getIntent().getStringExtra("skip_url");
        title = getIntent().getStringExtra("title");
        duration = getIntent().getIntExtra("time", 5);
        adKey = getIntent().getStringExtra("key");
        if (!StringUtils2.isEmpty(imagePath)) {

            // 按屏幕尺寸加载广告图片
            int imageHeight = StringUtils2.getScreenHeight(mContext);
            int imageWidth = StringUtils2.getScreenWidth(mContext);

            adImg.setImageBitmap(StringUtils2.decodeBitmap(imagePath, imageWidth, imageHeight));
        } else {
            // 若没有设置广告，直接进入主界面
            openMainBox();
        }

        /*******开始执行跳转任务***************/
        timerHandler.post(skipTimer);

        skipButton.setOnClickListener(new AdSkipClickListener(this));
        adImg.setOnClickListener(new AdClickListener(this));
    }

    /**
     * 功能：打开主界面
     */
    final void openMainBox() {
        // 页面跳转
        Intent intent = new Intent(mContext, MainBoxActivity.class);
        // finish follows the start so that this screen is not left on the back stack behind the
        // main screen.
        startActivity(intent);
        finish();
    }

    /**
     * super is not called, so the back key neither closes the ad nor leaves the app.
     */
    @Override
    public void onBackPressed() {
        // 按下返回键，不做处理
    }
}
