package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.HashMap;

/**
 * 好友动态列表的回调
 */
/* package */class GiftListCallback implements HttpManager.RequestCallback {
    @Override
    public void onResponse(int type, Object object) {
        DialogUtils.dismissLoading(owner.context);
        owner.hideLoadingOnRoot();
        HttpResult result = (HttpResult) object;
        if (result.code == 1) {
            owner.parseNewsJson(result.data, "recommend", false);
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(65536, false));
        }
    }

    @Override
    public void onError(int error, HashMap<String, Object> params) {
        DialogUtils.dismissLoading(owner.context);
        owner.hideLoadingOnRoot();
        owner.handler.sendMessage(owner.handler.obtainMessage(65536, false));
    }

    NewsMainFragment owner;

    GiftListCallback(NewsMainFragment fragment) {
        owner = fragment;
    }
}
