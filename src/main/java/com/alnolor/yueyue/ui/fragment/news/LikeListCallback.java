package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

/**
 * 某人的动态列表的回调
 */
/* package */class LikeListCallback implements HttpManager.RequestCallback {
    @Override
    public void onResponse(int type, Object object) {
        owner.hideLoadingOnRoot();
        HttpResult result = (HttpResult) object;
        if (result.code == 1) {
            owner.parseNewsJson(result.data, "news_" + owner.uid, false);
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(65536, false));
        }
    }

    @Override
    public void onError(int error, HashMap<String, Object> params) {
        owner.hideLoadingOnRoot();
        owner.handler.sendMessage(owner.handler.obtainMessage(65536, false));
    }

    NewsMainFragment owner;

    LikeListCallback(NewsMainFragment fragment) {
        owner = fragment;
    }
}
