/*
 * Applies a page of goods to GoodsListPresenter's view. A non-null result advances the page
 * counter and is shown with the refresh flag; otherwise the server message is shown. Every path
 * that reaches the view ends by dismissing the loading indicator.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.DateGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;

class GoodsListCallback implements HttpManager.RequestCallback {
    final GoodsListPresenter presenter;
    final boolean refresh;
    ArrayList<DateGoodsBean> goods;

    GoodsListCallback(GoodsListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(int responseCode, Object t) {
        if (presenter.view != null) {
            HttpResult entity = (HttpResult) t;
            if (entity.result != null) {
                goods = (ArrayList<DateGoodsBean>) entity.result;
                // The page only advances while a view is attached, so a reply arriving after
                // detach leaves the counter unchanged.
                presenter.page++;
                presenter.view.showGoods(refresh, goods);
            } else {
                presenter.view.showMessage(entity.message);
            }
            // Runs after either branch, closing the indicator that loadGoods opened on a refresh.
            presenter.view.dismissLoading();
        }
    }

    @Override
    public void onError(int errorCode, HashMap<String, Object> responseHeader) {
        if (presenter.view != null) {
            presenter.view.showMessage(J_Application.instance.getString(R.string.network_error));
            presenter.view.dismissLoading();
        }
    }
}
