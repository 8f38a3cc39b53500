package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 婚姻信息上传状态：1 可上传，0 审核中
 */
class MarriageInfoHandler extends Handler {
    final ProfileMarriageInfoActivity activity;

    MarriageInfoHandler(ProfileMarriageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 126:
                activity.dismissLoading();
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    try {
                        activity.updateEnabledState(new JSONObject(result.data).optInt("status"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(activity.mContext, "获取婚姻信息失败");
                }
                break;
        }
    }
}
