/*
 * Handles the image picker's title buttons and submit button. Back uses the normal back action,
 * and the right button closes the picker. Submit starts compression only when at least one image
 * is selected.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class ShowImageSubmitClickListener extends ViewClickListener {
    final ShowImageActivity activity;

    ShowImageSubmitClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.onBackPressed();
                break;
            case R.id.titleRightButton:
                //关闭相册
                activity.finish();
                break;
            case R.id.show_image_btn_submit:
                // With nothing selected, submit does nothing.
                if (activity.selectedImages.size() > 0) {
                    //等待提示
                    activity.showLoading("照片压缩中，请稍候…");

                    // Compression runs off the UI thread so the loading message stays responsive;
                    // ShowImageCompressTask reads the selection through this listener's activity.
                    new Thread(new ShowImageCompressTask(this)).start();
                }
                break;
        }
    }
}
