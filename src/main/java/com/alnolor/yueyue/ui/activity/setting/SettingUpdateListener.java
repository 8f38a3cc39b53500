/*
 * Receives the result of the update check and hides the loading view before anything else. It then
 * either shows the update dialog or toasts why no update is offered.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {
    final SettingMainHolder holder;

    SettingUpdateListener(SettingMainHolder paramSettingMainHolder) {
        this.holder = paramSettingMainHolder;
    }

    public void onUpdateReturned(int paramInt, UpdateResponse paramUpdateResponse) {
        // The loading view is dismissed before the switch so that it goes away for every status,
        // including unlisted ones that show nothing else.
        this.holder.activity.dismissLoading();
        switch (paramInt) {
            case 0:
                // Status 0 hands the response to the library's update dialog; statuses 1 to 3 only
                // toast a message.
                UmengUpdateAgent.showUpdateDialog(this.holder.activity.mContext, paramUpdateResponse);
                return;
            case 1:
                Toast.makeText(this.holder.activity.mContext, "当前已是最新版本，没有新版本！", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this.holder.activity.mContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(this.holder.activity.mContext, "检查超时，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
