package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AlbumLoadHandler extends Handler {
    final ProfileAlbumActivity activity;

    AlbumLoadHandler(ProfileAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    ArrayList<PhotoInfoBean> list = new Gson().fromJson(result.data,
                            new TypeToken<ArrayList<PhotoInfoBean>>() {
                            }.getType());
                    activity.photos.clear();
                    activity.photos.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyView.setVisibility(activity.photos.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtils.show(activity.mContext, "相册加载失败");
                }
                activity.gridView.onRefreshComplete();
                activity.dismissLoading();
                break;
        }
    }
}
