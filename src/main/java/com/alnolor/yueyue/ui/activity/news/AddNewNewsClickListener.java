/*
 * Routes taps on the add-news screen to the matching step: back, submit, visibility settings,
 * album or camera picking, album sync, or the photo layer. It reads and changes state held on the
 * activity, such as newsData, photoPaths, photoPicker and syncCheckBox. The settings and album
 * steps start screens for result, so their replies come back through the activity's result
 * handling under request codes 257 and 1.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

class AddNewNewsClickListener implements View.OnClickListener {
    final AddNewNewsActivity activity;

    AddNewNewsClickListener(AddNewNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                //关闭页面
                activity.onBackClick();
                break;
            case R.id.titleRightButton:
                //发圈子
                activity.onSubmitClick();
                break;
            case R.id.addNewsAuthButton:
                //权限设置
                Intent authIntent = new Intent(activity.mContext, NewsLookAuthActivity.class);
                // Passes the current visibility data into the settings screen; that screen returns
                // its edited copy with result code 258.
                authIntent.putExtra("authData", activity.newsData.lookAuth);
                activity.startActivityForResult(authIntent, 257);
                break;
            case R.id.addNewsSelectAlbum:
                //相册添加
                final int imageScanSelectLength = 9 - activity.newsData.photos.size();
                if (imageScanSelectLength > 0 && imageScanSelectLength <= 9) {
                    Intent albumIntent = new Intent(activity.mContext, ImageScanActivity.class);
                    albumIntent.putExtra("image_scan_select_length", imageScanSelectLength);
                    activity.startActivityForResult(albumIntent, 1);
                } else {
                    ToastUtils.show(activity.mContext, "最多上传9张图片");
                }
                break;
            case R.id.addNewsSelectCamera:
                //进行拍照上传
                String imageTag = "upload_photo_" + activity.photoPaths.size();
                activity.photoPicker.setSourcePath(imageTag);
                activity.photoPicker.process();
                break;
            case R.id.isSyncToAlbum:
                //是否同步到相册
                if (activity.newsData.isSyncToAlbum == 1) {
                    activity.newsData.isSyncToAlbum = 0;
                    activity.syncCheckBox.setChecked(false);
                } else {
                    activity.newsData.isSyncToAlbum = 1;
                    activity.syncCheckBox.setChecked(true);
                }
                break;
            case R.id.photoLayerButton:
                activity.setNewstype(-1);
                break;
            default:
                break;
        }
    }
}
