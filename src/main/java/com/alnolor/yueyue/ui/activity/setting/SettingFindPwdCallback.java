package com.alnolor.yueyue.ui.activity.setting;

import com.alnolor.j_libs.net.bean.RequestResult;
import com.alnolor.yueyue.request.ApiCallback;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

class SettingFindPwdCallback extends ApiCallback {
    final SettingFindPwdActivity activity;

    SettingFindPwdCallback(SettingFindPwdActivity paramSettingFindPwdActivity) {
        this.activity = paramSettingFindPwdActivity;
    }

    public void onResponse(int paramInt, Object paramObject) {
        RequestResult re = (RequestResult) paramObject;
        if (re.code == 1) {
            ToastUtils.showToast(this.activity.mContext, "修改成功");
            this.activity.finish();
        } else if (re.code == -3) {
            ToastUtils.showToast(this.activity.mContext, "验证码不正确");
        } else if (re.code == -2) {
            ToastUtils.showToast(this.activity.mContext, "手机号尚未注册");
        }
    }

    public void onError(int paramInt, HashMap<String, Object> paramHashMap) {
        ToastUtils.showToast(this.activity.mContext, "修改失败");
    }
}
