/*
 * Handler that acts on two message codes for SupplementActivity. Code 101 opens MainBoxActivity,
 * hides the loading dialog and finishes the activity. Code 118 with a non-null obj shows a loading
 * dialog, marks the user as logged in and sends a request for the stored mobile number. Any other
 * code, or 118 with a null obj, does nothing.
 */
package com.alnolor.yueyue.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

class SupplementHandler extends Handler {
    final SupplementActivity activity;

    SupplementHandler(SupplementActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101: // 跳转到主界面
                activity.startActivity(new Intent(activity.mContext, MainBoxActivity.class));
                activity.dismissLoading();
                activity.finish();
                break;
            case 118: // 显示加载框并重新发起请求
                if (msg.obj != null) {
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    String mobile = UserManager.getMobile();
                    UserManager.setLoggedIn(true);
                    // The payload is only checked for null and never read; the request receives
                    // the mobile number, 0, the context and the activity's own handler.
                    ApiRequests.requestByTypeId(mobile, 0, activity.mContext, activity.handler);
                    return;
                }
                return;
            default:
        }
    }
}
