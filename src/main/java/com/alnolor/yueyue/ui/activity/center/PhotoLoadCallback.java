package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.j_libs.managers.HttpManager;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片加载完后，点击照片显示或隐藏标题栏
 */
class PhotoLoadCallback implements HttpManager.CacheCallback {
    final ProfilePhotoViewActivity activity;
    final PhotoView photoView;

    PhotoLoadCallback(ProfilePhotoViewActivity activity, PhotoView photoView) {
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public void onFinish() {
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                activity.toggleTitleBar();
            }
        });
    }
}
