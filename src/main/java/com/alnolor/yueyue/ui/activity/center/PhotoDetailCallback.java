package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 照片详情：赞数与我是否赞过
 */
class PhotoDetailCallback implements HttpManager.RequestCallback {
    final ProfilePhotoViewActivity activity;
    final PhotoInfoBean photo;

    PhotoDetailCallback(ProfilePhotoViewActivity activity, PhotoInfoBean photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onResponse(int id, Object data) {
        HttpResult result = (HttpResult) data;
        if (result.code == 1) {
            try {
                JSONObject json = new JSONObject(result.data);
                photo.likeNum = json.optInt("likeNum");
                photo.isLike = json.optInt("isLike");
                activity.updatePageInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
    }
}
