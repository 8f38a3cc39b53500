/*
 * Handles the reply to the password-change request, toasting the outcome and closing the activity
 * only on success.
 */
package com.alnolor.yueyue.ui.activity.setting;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

class SettingFindPwdCallback implements HttpManager.RequestCallback {
    final SettingFindPwdActivity activity;

    SettingFindPwdCallback(SettingFindPwdActivity paramSettingFindPwdActivity) {
        this.activity = paramSettingFindPwdActivity;
    }

    public void onResponse(int paramInt, Object paramObject) {
        // The result object is cast without a check, so it must be an HttpResult.
        HttpResult re = (HttpResult) paramObject;
        // Code 1 finishes the activity, while -3 and -2 each toast their own message; any other
        // code shows nothing.
        if (re.code == 1) {
            ToastUtils.show(this.activity.mContext, "修改成功");
            this.activity.finish();
        } else if (re.code == -3) {
            ToastUtils.show(this.activity.mContext, "验证码不正确");
        } else if (re.code == -2) {
            ToastUtils.show(this.activity.mContext, "手机号尚未注册");
        }
    }

    public void onError(int paramInt, HashMap<String, Object> paramHashMap) {
        ToastUtils.show(this.activity.mContext, "修改失败");
    }
}
