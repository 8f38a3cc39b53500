package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.ParseUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

/**
 * 修改一项资料的结果：成功时改动当前用户，返回结果 107
 */
class ProfileEditCallback implements HttpManager.RequestCallback {
    final ProfileEditActivity activity;
    final String value;

    ProfileEditCallback(ProfileEditActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResponse(int id, Object data) {
        HttpResult result = (HttpResult) data;
        activity.dismissLoading();
        if (result.code == 1) {
            activity.applyValue(SessionCache.currentUser, value);
            SessionCache.currentUser.influence = ParseUtils.parseInfluence(result.data);
            UserManager.saveUser(SessionCache.currentUser);
            ToastUtils.show(activity.mContext, "保存成功");
            Intent intent = new Intent();
            intent.putExtra("userInfo", SessionCache.currentUser);
            activity.setResult(107, intent);
            activity.finish();
        } else {
            ToastUtils.show(activity.mContext, "保存失败:" + result.message);
        }
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
        activity.dismissLoading();
        ToastUtils.show(activity.mContext, "保存失败");
    }
}
