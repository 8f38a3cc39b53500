package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.detail.LikeUserBean;

/**
 * 点击赞过照片的用户，查看其资料
 */
class LikeUserClickListener implements View.OnClickListener {
    final ProfilePhotoViewActivity activity;
    final LikeUserBean user;

    LikeUserClickListener(ProfilePhotoViewActivity activity, LikeUserBean user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
        intent.putExtra("uid", user.uid);
        activity.startActivity(intent);
    }
}
