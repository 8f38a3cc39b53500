/*
 * Delivers a count request to a UserProfilePresenter's view. It dismisses loading first, then
 * shows the Integer result when the code is 1; otherwise it shows 0 with a toast of the server
 * message, or of the network-error string on error. Nothing happens once the view is null.
 */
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
    final UserProfilePresenter cleaner;

    LoadingResultCallback(UserProfilePresenter cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onResponse(int index, Object data) {
        HttpResult result = (HttpResult) data;
        if (cleaner.view != null) {
            cleaner.view.dismissLoading();
            // A code of 1 with a non-Integer result, such as null or a Long, is treated as a
            // failure and shows 0.
            if (result.code == 1 && result.result instanceof Integer) {
                int count = (Integer) result.result;
                cleaner.view.showCount(count);
            } else {
                cleaner.view.showCount(0);
                cleaner.view.showToast(result.message);
            }
        }
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        if (cleaner.view != null) {
            cleaner.view.dismissLoading();
            cleaner.view.showCount(0);
            cleaner.view.showToast(J_Application.instance.getString(R.string.network_error));
        }
    }
}
