package com.alnolor.yueyue.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.date.TopUpActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置页的按钮
 */
class SettingMainHolder implements View.OnClickListener {
    final SettingMainActivity activity;

    SettingMainHolder(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingSecutiryButton:
                open(SettingFindPwdActivity.class);
                break;
            case R.id.settingPrivacyButton:
                open(SettingPrivacyActivity.class);
                break;
            case R.id.settingBlackButton:
                open(SettingBlackListActivity.class);
                break;
            case R.id.settingMsgButton:
                open(SettingMsgWarmActivity.class);
                break;
            case R.id.settingClearButton:
                activity.showLoading("清除中...");
                new Thread(new CacheClearRunnable(this)).start();
                break;
            case R.id.settingLoginOut:
                DialogUtils.showConfirmDialog(activity.mContext, "退出登录", "确定退出当前账号？", new LogoutCallback(this));
                break;
            case R.id.settingOpenPlatformButton:
                open(SettingOpenPlatformActivity.class);
                break;
            case R.id.settingAddressBookButton:
                // 同步通讯录，完成后消息 122
                activity.showLoading("同步中...");
                ApiRequests.uploadContacts(activity.mContext, activity.handler);
                break;
            case R.id.settingFeedbackButton:
                open(SettingFeedbackActivity.class);
                break;
            case R.id.settingAboutUs:
                open(SettingAboutUsActivity.class);
                break;
            case R.id.settingMyQRCode:
                open(SettingMyQRCodeActivity.class);
                break;
            case R.id.settingCoinButton:
                open(TopUpActivity.class);
                break;
            case R.id.settingUpdateButton:
                activity.showLoading("检查更新...");
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
                UmengUpdateAgent.update(activity.mContext);
                break;
            default:
                break;
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity.mContext, screen));
    }
}
