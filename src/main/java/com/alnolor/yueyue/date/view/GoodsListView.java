/*
 * Goods list contract: GoodsListCallback passes it each page with the refresh flag, or a message.
 */
package com.alnolor.yueyue.date.view;

import com.alnolor.yueyue.data.beans.DateGoodsBean;

import java.util.ArrayList;

public interface GoodsListView extends LoadingView {

    void showMessage(String message);

    void showGoods(boolean isFromRefresh, ArrayList<DateGoodsBean> t);

}
