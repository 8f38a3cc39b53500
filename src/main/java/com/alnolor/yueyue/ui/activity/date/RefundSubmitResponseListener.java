package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;

import java.util.HashMap;

/**
 * Handles the reply to a refund submission from the detail screen. Code 1 shows a success toast
 * and closes the screen. Any other code shows the server's message and leaves the screen open.
 */
class RefundSubmitResponseListener implements HttpManager.RequestCallback {
    final RefundDetailActivity activity;

    RefundSubmitResponseListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Object responseContent) {
        // The loading indicator is dismissed before the result is checked, so it goes away on both
        // branches.
        activity.dismissLoading();
        HttpResult httpResult = (HttpResult) responseContent;
        if (httpResult.code == 1) {
            activity.showToast(activity.getString(R.string.refund_successful));
            activity.finish();
        } else {
            activity.showToast(httpResult.message);
        }
    }

    @Override
    public void onError(int requestCode, HashMap<String, Object> extra) {
        // A network error shows a generic toast and leaves the screen open.
        activity.dismissLoading();
        activity.showToast(activity.getString(R.string.network_error));
    }
}
