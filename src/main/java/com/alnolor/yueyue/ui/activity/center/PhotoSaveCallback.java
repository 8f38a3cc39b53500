package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.managers.RequestCallback;
import com.alnolor.yueyue.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

class PhotoSaveCallback implements RequestCallback<Response> {
    final ProfilePhotoViewActivity activity;
    final String path;

    PhotoSaveCallback(ProfilePhotoViewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(Response result) {
        ToastUtils.show(activity.mContext, "图片已保存到" + path);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtils.show(activity.mContext, "图片保存失败");
    }

    @Override
    public void onProgress(int progress) {
    }
}
