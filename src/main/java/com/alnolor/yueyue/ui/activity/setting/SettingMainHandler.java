/*
 * Handler for the settings screen in which each known message code dismisses the loading view and
 * then toasts the matching result.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.utils.ToastUtils;

class SettingMainHandler extends Handler {
    final SettingMainActivity activity;

    SettingMainHandler(SettingMainActivity paramSettingMainActivity) {
        this.activity = paramSettingMainActivity;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            // Unknown codes return here without dismissing the loading view.
            default:
                return;
            // sync finished
            case 122:
                this.activity.dismissLoading();
                ToastUtils.show(this.activity.mContext, "同步成功");
                break;
            // no newer version available
            case 262148:
                this.activity.dismissLoading();
                ToastUtils.show(this.activity.mContext, "没有新版本");
                break;
            // cache cleared
            case 65536:
                this.activity.dismissLoading();
                ToastUtils.show(this.activity.mContext, "缓存清除成功");
        }
    }
}
