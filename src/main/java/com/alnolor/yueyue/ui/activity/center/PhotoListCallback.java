package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下一页照片
 */
class PhotoListCallback implements HttpManager.RequestCallback {
    final ProfilePhotoViewActivity activity;

    PhotoListCallback(ProfilePhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int id, Object data) {
        HttpResult result = (HttpResult) data;
        if (result.code == 1) {
            ArrayList<PhotoInfoBean> page = new Gson().fromJson(result.data,
                    new TypeToken<ArrayList<PhotoInfoBean>>() {
                    }.getType());
            for (PhotoInfoBean photo : page) {
                boolean has = false;
                for (PhotoInfoBean shown : activity.photos) {
                    if (shown.pid.equals(photo.pid)) {
                        has = true;
                    }
                }
                if (!has) {
                    activity.photos.add(photo);
                }
            }
            if (page.size() > 0) {
                activity.lastPhotoId = page.get(page.size() - 1).pid;
            } else {
                activity.finished = true;
            }
            if (activity.totalCount < activity.photos.size()) {
                activity.totalCount = activity.photos.size();
            }
            activity.photoAdapter.notifyDataSetChanged();
            activity.updatePageInfo();
        }
        activity.loading = false;
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
        activity.loading = false;
    }
}
