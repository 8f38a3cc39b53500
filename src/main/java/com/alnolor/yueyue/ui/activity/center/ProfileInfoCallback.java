/*
 * Receives the profile lookup for the viewed user. On code 1 it replaces the activity's userInfo
 * with the returned bean, then redraws and binds it; otherwise it shows a failure toast. Loading
 * is dismissed in every case, including on error.
 */
package com.alnolor.yueyue.ui.activity.center;

import java.util.HashMap;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.push.payload.BeanPayload;
import com.alnolor.yueyue.utils.ToastUtils;

class ProfileInfoCallback implements HttpManager.RequestCallback {

    final ProfileViewActivity activity;

    ProfileInfoCallback(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int id, Object data) {
        BeanPayload payload = (BeanPayload) data;
        if (payload.code == 1) {
            // This is assigned before refreshViews and bindUserInfo so both read the new bean
            // rather than the old one.
            activity.userInfo = payload.bean;
            activity.refreshViews(false);

            activity.bindUserInfo();
        } else {
            ToastUtils.show(activity.mContext, "用户信息获取失败");
        }

        activity.dismissLoading();
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
        activity.dismissLoading();
    }
}
