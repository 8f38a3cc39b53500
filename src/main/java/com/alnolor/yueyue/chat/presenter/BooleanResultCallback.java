package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;

import java.util.HashMap;

/**
 * boolean result callback
 */
class BooleanResultCallback implements HttpManager.RequestCallback {
    final CacheCleaner cleaner;

    BooleanResultCallback(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onResponse(int index, Object data) {
        HttpResult result = (HttpResult) data;
        if (cleaner.view != null) {
            if (result.code == 1 && "1".equals(result.text)) {
                cleaner.view.onResult(true);
            } else {
                cleaner.view.onResult(false);
            }
        }
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        if (cleaner.view != null) {
            cleaner.view.onResult(false);
        }
    }
}
