package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;

import java.util.HashMap;

/**
 * loading callback
 */
class LoadingResultCallback implements HttpManager.RequestCallback {
    final CacheCleaner cleaner;

    LoadingResultCallback(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onResponse(int index, Object data) {
        HttpResult result = (HttpResult) data;
        if (cleaner.view != null) {
            cleaner.view.dismissLoading();
            if (result.code == 1 && result.data instanceof Integer) {
                int count = (Integer) result.data;
                cleaner.view.setCount(count);
            } else {
                cleaner.view.setCount(0);
                cleaner.view.showToast(result.msg);
            }
        }
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        if (cleaner.view != null) {
            cleaner.view.dismissLoading();
            cleaner.view.setCount(0);
            cleaner.view.showToast(J_Application.instance.getString(R.string.network_error));
        }
    }
}
