/*
 * Shows the about-us screen. The title bar gets a title and a visible back button. The body is a
 * single text built from a string resource, with the app version passed as its format argument.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 关于我们
 */
public class SettingAboutUsActivity extends CommTitleActivity {
    private TextView aboutUsText;

    @Override
    protected void handleTitleViews(TextView titleText, Button leftBtn, Button rightBtn) {
        titleText.setText("关于我们");
        leftBtn.setText("返回");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_about_us, null);
    }

    @Override
    protected void initViews() {
        aboutUsText = (TextView) findViewById(R.id.setting_about_us_tv);
        aboutUsText.setText(getString(R.string.alnolor_about_us, StringUtils2.getAppVersion()));
        // Lets the user close this screen with a swipe, as the other setting screens in this
        // package do.
        setSwipeBackEnable(true);
    }

}
