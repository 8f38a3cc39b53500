/*
 * Handles clicks in the refund photo grid, branching on the view id. Tapping a thumbnail opens
 * ProfilePhotoViewActivity at that photo. The add button opens the activity's photoPicker, and the
 * delete button removes an entry from photoPaths and refreshes photoAdapter. Thumbnails and delete
 * buttons carry their index into photoPaths as the view tag, so the adapter must set that tag
 * before a click arrives.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

class ApplyRefundPhotoClickListener extends ClickUtils.ViewClickListener {
  final ApplyRefundActivity activity;

  ApplyRefundPhotoClickListener(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.add_photo_select_photo: {
        int index = (Integer) view.getTag();
        Intent intent = new Intent(activity.mContext, ProfilePhotoViewActivity.class);
        intent.putExtra("index", index);
        ArrayList<PhotoInfoBean> photoInfoBeans = new ArrayList<>();
        // Empty paths are left out of the viewer list, e.g. paths [a, "", b] give the viewer two
        // photos.
        for (String s : activity.photoPaths) {
          PhotoInfoBean infoBean = new PhotoInfoBean();
          if (!StringUtils2.isEmpty(s)) {
            infoBean.setUrl(s);
            photoInfoBeans.add(infoBean);
          }
        }
        intent.putExtra("photoInfo", photoInfoBeans);
        intent.putExtra("viewType", 1);
        intent.putExtra("comFromPage", 1);
        activity.mContext.startActivity(intent);
        break;
      }

      case R.id.add_photo_btn_add: {
        // Passes 9, the current size of photoPaths and a string of the current time in
        // milliseconds to the picker.
        activity.photoPicker.showPhotoDialog(true, System.currentTimeMillis() + "", 9,
            activity.photoPaths.size());
        break;
      }

      case R.id.add_photo_btn_del: {
        int index = (int) view.getTag();
        // The bounds check makes an out-of-range tag do nothing instead of throwing.
        if (index >= 0 && index < activity.photoPaths.size()) {
          activity.photoPaths.remove(index);
          activity.photoAdapter.notifyDataSetChanged();
        }
        break;
      }
    }
  }
}
