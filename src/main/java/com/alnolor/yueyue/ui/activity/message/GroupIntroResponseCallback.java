/*
 * Completes the introduction edit once the server answers. The loading dialog is dismissed first
 * in every path; a non-null result then returns the updated groupInfo to the caller and closes the
 * screen.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.app.Activity;
import android.content.Intent;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

class GroupIntroResponseCallback implements HttpManager.RequestCallback {
    private final GroupIntroClickListener callbackOwner;

    GroupIntroResponseCallback(GroupIntroClickListener owner) {
        callbackOwner = owner;
    }

    @Override
    public void onResponse(int apiId, Object result) {
        callbackOwner.activity.dismissLoading();
        // A non-null result is returned as the "data" extra with RESULT_OK. A null result counts
        // as failure: the screen stays open with the edited groupInfo and shows a retry toast.
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra("data", callbackOwner.activity.groupInfo);
            callbackOwner.activity.setResult(Activity.RESULT_OK, intent);
            callbackOwner.activity.finish();
        } else {
            ToastUtils.show(callbackOwner.activity.mContext, callbackOwner.activity.getString(R.string.do_fail_try_again));
        }
    }

    @Override
    public void onError(int apiId, HashMap<String, Object> result) {
        // An error only shows a toast; groupInfo keeps the new introduction set before the
        // request, even though no result came back.
        callbackOwner.activity.dismissLoading();
        ToastUtils.show(callbackOwner.activity.mContext, callbackOwner.activity.getString(R.string.network_error));
    }
}
