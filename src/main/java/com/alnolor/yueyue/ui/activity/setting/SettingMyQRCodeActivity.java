package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;

/**
 * 我的二维码：个人名片地址的二维码，发现页的扫一扫可以读出
 */
public class SettingMyQRCodeActivity extends CommTitleActivity {

    ImageView qrCodeImage;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.my_qr_code);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_my_qr_code, null);
    }

    @Override
    protected void initViews() {
        qrCodeImage = (ImageView) findViewById(R.id.setting_qr_code_image);
        new ShareQRCodeListener(this).onResult();
        setSwipeBackEnable(true);
    }
}
