package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 标题栏与底栏：返回、保存图片、赞
 */
class ToolbarClickListener implements View.OnClickListener {
    final ProfilePhotoViewActivity activity;

    ToolbarClickListener(ProfilePhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photos.size() <= activity.viewPager.getCurrentItem()) {
            activity.finish();
            return;
        }
        PhotoInfoBean photo = activity.photos.get(activity.viewPager.getCurrentItem());
        switch (v.getId()) {
            case R.id.show_photo_titleLeftButton:
                activity.finish();
                break;
            case R.id.show_photo_titleRightButton://保存图片
                if (!StringUtils2.isEmpty(photo.url)) {
                    String path = ManagerRegistry.getInstance().getStore().getDownloadDir() + photo.pid + ".jpg";
                    HttpManager.getInstance().download(photo.url, path, new PhotoSaveCallback(activity, path));
                }
                break;
            case R.id.show_photo_likebtn://赞
                activity.likePhoto(photo);
                break;
        }
    }
}
