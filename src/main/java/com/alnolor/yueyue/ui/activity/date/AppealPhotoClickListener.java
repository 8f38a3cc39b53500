package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * Handles taps on the appeal screen's photo grid: it can open a photo full size, remove a photo or
 * add more. Every branch reads or changes the activity's photoPaths list, and the grid's adapter
 * shows that list. Each tappable view's tag must therefore hold a position in that list.
 */
class AppealPhotoClickListener extends ClickUtils.ViewClickListener {
    final AppealActivity activity;

    AppealPhotoClickListener(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_select_photo: // 放大图片
                // The tag must be an Integer. A missing tag fails on unboxing, and any other type
                // fails the cast.
                int tag = (Integer) v.getTag();
                Intent intent = new Intent(activity.mContext, ProfilePhotoViewActivity.class);
                intent.putExtra("index", tag);
                // Only non-empty paths become PhotoInfoBean entries. The viewer gets the whole
                // list plus the tapped index, so it can open at that photo.
                ArrayList<PhotoInfoBean> photoList = new ArrayList<PhotoInfoBean>();
                for (String photoPath : activity.photoPaths) {
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    if (!StringUtils2.isEmpty(photoPath)) {
                        photoInfoBean.setUrl(photoPath);
                        photoList.add(photoInfoBean);
                    }
                }
                intent.putExtra("photoInfo", photoList);
                intent.putExtra("viewType", 1);
                intent.putExtra("comFromPage", 1);
                activity.mContext.startActivity(intent);
                break;
            case R.id.add_photo_btn_del: // 删除图片
                int position = (Integer) v.getTag();
                // A stale tag is ignored by this bounds check. For example, tag 3 with three paths
                // left removes nothing.
                if (position >= 0 && position < activity.photoPaths.size()) {
                    activity.photoPaths.remove(position);
                    // The adapter is notified after the removal so the grid redraws without the
                    // deleted photo.
                    activity.photoAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.add_photo_btn_add: // 添加图片
                // The current time as a string, the number 9 and the current photo count are
                // passed to the picker.
                activity.photoPicker.showPhotoDialog(true, (System.currentTimeMillis() + ""), 9, activity.photoPaths.size());
                break;
        }
    }
}
