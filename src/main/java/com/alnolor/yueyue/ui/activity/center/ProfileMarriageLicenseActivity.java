/*
 * Shows the marriage-certificate upload screen with a fixed title, a visible back button and the
 * inflated layout, and initViews attaches no behaviour to it.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;

/**
 * 个人中心--结婚证上传
 */
public class ProfileMarriageLicenseActivity extends CommTitleActivity {

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        titleView.setText("上传结婚证照片");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_marriage_license,null);
    }

    @Override
    protected void initViews() {

    }
}
