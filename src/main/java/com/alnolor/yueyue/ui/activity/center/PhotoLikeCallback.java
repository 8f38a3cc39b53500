package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 赞或取消赞照片的结果：更新赞数，重新取赞过的用户
 */
class PhotoLikeCallback implements HttpManager.RequestCallback {
    final ProfilePhotoViewActivity activity;

    PhotoLikeCallback(ProfilePhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int id, Object data) {
        HttpResult result = (HttpResult) data;
        if (result.code == 1) {
            try {
                JSONObject json = new JSONObject(result.data);
                for (PhotoInfoBean photo : activity.photos) {
                    if (photo.pid.equals(json.optString("pid"))) {
                        photo.likeNum = json.optInt("likeNum");
                        photo.isLike = json.optInt("isLike");
                        photo.likeUsers.clear();
                        ApiRequests.requestLikeUsers(photo.uid, photo.pid, 0, 10, activity.mContext, activity.handler);
                    }
                }
                activity.updatePageInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(activity.mContext, "操作失败");
        }
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
        ToastUtils.show(activity.mContext, "操作失败");
    }
}
