/*
 * Ends loading for loadRecommended by calling onLoadFinished on the view on both success and
 * failure. The response body and error details are ignored.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class RecommendedCallback implements HttpManager.RequestCallback {
    final GoodsPresenter presenter;

    RecommendedCallback(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int responseCode, Object t) {
        if (presenter.view != null) {
            presenter.view.onLoadFinished();
        }
    }

    @Override
    public void onError(int errorCode, HashMap<String, Object> responseHeader) {
        if (presenter.view != null) {
            presenter.view.onLoadFinished();
        }
    }
}
