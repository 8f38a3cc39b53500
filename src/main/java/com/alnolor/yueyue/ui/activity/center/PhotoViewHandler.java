package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 赞过照片的用户
 */
class PhotoViewHandler extends Handler {
    final ProfilePhotoViewActivity activity;

    PhotoViewHandler(ProfilePhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 124:
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1 && activity.photos.size() > activity.viewPager.getCurrentItem()) {
                    ArrayList<LikeUserBean> users = new Gson().fromJson(result.data,
                            new TypeToken<ArrayList<LikeUserBean>>() {
                            }.getType());
                    PhotoInfoBean photo = activity.photos.get(activity.viewPager.getCurrentItem());
                    photo.likeUsers.clear();
                    for (LikeUserBean user : users) {
                        if (!activity.hasLikeUser(user, activity.viewPager.getCurrentItem())) {
                            photo.likeUsers.add(user);
                        }
                    }
                    activity.bottomBox.setVisibility(View.VISIBLE);
                    activity.updatePageInfo();
                }
                break;
        }
    }
}
