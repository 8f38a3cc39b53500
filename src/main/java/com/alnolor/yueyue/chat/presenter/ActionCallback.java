/*
 * Handles the reply to a PoemListPresenter action request. While the presenter still has a view,
 * it hides the loading indicator and then either signals a completed refresh or shows the server's
 * message. A transport error shows the network error text instead.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;

import java.util.HashMap;

class ActionCallback implements HttpManager.RequestCallback {

    final PoemListPresenter presenter;

    ActionCallback(PoemListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int responseCode, Object t) {
        if (presenter.view != null) {
            presenter.view.dismissLoading();
            HttpResult entity = (HttpResult) t;
            // Success needs both code 1 and a data value equal to the string "true". Any other
            // combination, including null data, shows the message.
            if (1 == entity.code && "true".equals(entity.data)) {
                //成功
                presenter.view.onRefreshComplete();
            } else {
                presenter.view.showToast(entity.message);
            }
        }
    }

    @Override
    public void onError(int errorCode, HashMap<String, Object> responseHeader) {
        if (presenter.view != null) {
            presenter.view.dismissLoading();
            presenter.view.showToast(J_Application.instance.getString(R.string.network_error));
        }
    }
}
