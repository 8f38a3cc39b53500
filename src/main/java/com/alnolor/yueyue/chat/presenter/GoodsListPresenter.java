/*
 * Pages through a goods list. page starts at 1, loadGoods requests the current page with a fixed
 * size of 10, and GoodsListCallback increments page after each non-null result.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.date.view.GoodsListView;
import com.alnolor.yueyue.request.DateGoodsListRequest;

public class GoodsListPresenter extends BasePresenter<GoodsListView> {

    private int pageSize = 10;
    int page = 1;

    public int getPageSize() {
        return pageSize;
    }

    public void loadGoods(String categoryId, boolean refresh, String goodsId) {
        if (refresh) {
            // A refresh restarts at page 1 and shows the loading dialog; loads of later pages show
            // none.
            page = 1;
            view.showLoading("加载中...");
        }
        DateGoodsListRequest request = new DateGoodsListRequest(new GoodsListCallback(this, refresh));
        request.requestGoods(categoryId, page, pageSize, goodsId).execute(view);
    }

}
