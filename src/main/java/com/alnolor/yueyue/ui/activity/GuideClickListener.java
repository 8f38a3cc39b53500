package com.alnolor.yueyue.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

/**
 * 引导页最后一页的登录、注册按钮：都用手机号和验证码进入（新号码即注册）
 */
class GuideClickListener extends ViewClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.guide_btn_login:
            case R.id.guide_btn_register:
                activity.startActivity(new Intent(activity.mContext, LoginActivity.class));
                activity.finish();
                break;
        }
    }
}
