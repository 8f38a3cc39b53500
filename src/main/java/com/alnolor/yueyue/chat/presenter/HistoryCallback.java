/*
 * Reacts to the category-list request sent by loadHistory. It calls onReloadRequested on the view
 * on both success and failure and ignores the response body.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class HistoryCallback implements HttpManager.RequestCallback {
    final GoodsPresenter presenter;

    HistoryCallback(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int responseCode, Object t) {
        if (presenter.view != null) {
            presenter.view.onReloadRequested();
        }
    }

    @Override
    public void onError(int errorCode, HashMap<String, Object> responseHeader) {
        if (presenter.view != null) {
            presenter.view.onReloadRequested();
        }
    }
}
