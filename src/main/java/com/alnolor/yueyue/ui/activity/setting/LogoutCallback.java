/*
 * Dialog callback that, on choice "0", shows a loading message and then starts logout for the
 * settings screen.
 */
package com.alnolor.yueyue.ui.activity.setting;

import com.alnolor.yueyue.utils.DialogUtils;

class LogoutCallback implements DialogUtils.DialogCallback {
    final SettingMainHolder holder;

    LogoutCallback(SettingMainHolder paramSettingMainHolder) {
        this.holder = paramSettingMainHolder;
    }

    public void onCallBack(String paramString1, String paramString2, String paramString3) {
        // Only "0" acts; any other value leaves the user logged in.
        if (paramString1.equals("0")) {
            this.holder.activity.showLoading("退出登录...");
            SettingMainActivity.logout(this.holder.activity);
        }
    }
}
