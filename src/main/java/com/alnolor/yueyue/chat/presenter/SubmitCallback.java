/*
 * Reports an AppointmentOperateRequest outcome to a SubmitPresenter's view, tagged with the
 * requestType from submit. It dismisses loading, then calls onPageLoaded(true) only when the code
 * is 1 and data is the string "true". Any other response or an error passes false and shows a
 * toast. Nothing happens once the view is null.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;

import java.util.HashMap;

class SubmitCallback implements HttpManager.RequestCallback {
    final SubmitPresenter owner;
    final int requestType;

    SubmitCallback(SubmitPresenter owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(int index, Object data) {
        if (owner.view != null) {
            owner.view.dismissLoading();
            HttpResult result = (HttpResult) data;
            // A code of 1 with data other than "true" still counts as a failure and shows the
            // server message.
            if (result.code == 1 && "true".equals(result.data)) {
                owner.view.onPageLoaded(true, requestType);
            } else {
                owner.view.onPageLoaded(false, requestType);
                owner.view.showToast(result.message);
            }
        }
    }

    @Override
    public void onError(int index, HashMap<String, Object> error) {
        if (owner.view != null) {
            owner.view.dismissLoading();
            // On error the toast comes before onPageLoaded(false), while onResponse calls
            // onPageLoaded first.
            owner.view.showToast(
                    J_Application.instance.getResources().getString(R.string.network_error));
            owner.view.onPageLoaded(false, requestType);
        }
    }
}
