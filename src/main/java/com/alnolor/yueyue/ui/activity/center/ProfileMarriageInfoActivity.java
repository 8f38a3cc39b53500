/*
 * Shows the marriage-information page. On start it shows a progress view and sends a request with
 * infoHandler. updateEnabledState switches the content view's click on or off and shows the
 * warning view in the opposite state. When an activity started with requestCode comes back with
 * resultCode, this page closes itself.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;

/**
 * 个人中心--婚姻信息上传
 */
public class ProfileMarriageInfoActivity extends CommTitleActivity {

    /**
     * These are public so other screens can use the same pair of codes, and onActivityResult
     * closes this page only when both match.
     */
    public static int requestCode = 0x1000;
    public static int resultCode = 0x10001;

    private TextView contentView;
    private TextView warmView;

    final Handler infoHandler = new MarriageInfoHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        leftBtn.setText("返回");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_marriage_info,null);
    }

    @Override
    protected void initViews() {
        contentView = (TextView) findViewById(R.id.profile_marriage_info_content);
        warmView = (TextView) findViewById(R.id.profile_marriage_warm);

        contentView.setOnClickListener(contentClickListener);

        //进行网络请求获取婚姻信息状态
        showLoading();//显示进度框
        ApiRequests.requestCtxOnly(mContext,infoHandler);

        setSwipeBackEnable(true);
    }

    /**
     * 更新点击事件是否可用
     * @param status  0表示禁用事件，1表示可用
     */
    final void updateEnabledState(int status){
        // Status 0 disables the content view and shows the warning, and 1 enables it and hides the
        // warning. Any other value leaves both views as they are.
        switch (status){
            case 0:
                contentView.setEnabled(false);
                warmView.setVisibility(View.VISIBLE);
                break;
            case 1:
                contentView.setEnabled(true);
                warmView.setVisibility(View.GONE);
                break;
        }
    }

    private final View.OnClickListener contentClickListener = new MarriageInfoClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The method parameters shadow the static fields, so the fields are qualified by the class
        // name. Without that, each side would be compared with itself.
        if (requestCode == ProfileMarriageInfoActivity.requestCode && resultCode == ProfileMarriageInfoActivity.resultCode){
            finish();
        }
    }
}
