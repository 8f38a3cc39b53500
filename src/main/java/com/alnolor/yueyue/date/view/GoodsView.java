/*
 * Goods screen contract driven by GoodsPresenter's callbacks: pages, messages, load end and reload
 * requests.
 */
package com.alnolor.yueyue.date.view;

import com.alnolor.yueyue.data.beans.DateGoodsBean;

import java.util.ArrayList;

public interface GoodsView extends LoadingView {

    void onLoadFinished();

    void showMessage(String message);

    void showGoods(boolean isFromRefresh, ArrayList<DateGoodsBean> t);

    void onReloadRequested();
}
