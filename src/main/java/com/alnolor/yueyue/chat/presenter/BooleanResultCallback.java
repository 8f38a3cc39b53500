/*
 * Turns an HTTP response into a yes/no save outcome on the UserProfilePresenter's view:
 * showSaveResult(true) only when the code is 1 and data equals the string "1", and false for any
 * other response or for an error. Both paths do nothing once the view is null, for example after
 * detachView.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;

import java.util.HashMap;

/**
 * boolean result callback
 */
class BooleanResultCallback implements HttpManager.RequestCallback {
    final UserProfilePresenter cleaner;

    BooleanResultCallback(UserProfilePresenter cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onResponse(int index, Object data) {
        HttpResult result = (HttpResult) data;
        if (cleaner.view != null) {
            if (result.code == 1 && "1".equals(result.data)) {
                cleaner.view.showSaveResult(true);
            } else {
                cleaner.view.showSaveResult(false);
            }
        }
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        if (cleaner.view != null) {
            cleaner.view.showSaveResult(false);
        }
    }
}
