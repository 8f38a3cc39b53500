/*
 * Drives the goods screen. loadGoodsDetail pages through search results: page is reset on refresh
 * and advanced by GoodsDetailCallback. loadRecommended and loadHistory send requests whose
 * callbacks only tell the view that loading finished or that a reload is wanted.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.date.view.GoodsView;
import com.alnolor.yueyue.request.DateCategoryListRequest;
import com.alnolor.yueyue.request.DateCityListRequest;
import com.alnolor.yueyue.request.DateGoodsSearchRequest;

public class GoodsPresenter extends BasePresenter<GoodsView> {

    /**
     * Shared with GoodsDetailCallback, which increments it after each non-null result.
     */
    int page = 1;

    public void loadGoodsDetail(boolean refresh, String goodsId, String versionName, String tagId, String userId) {
        if (refresh) {
            page = 1;
        }
        DateGoodsSearchRequest request = new DateGoodsSearchRequest(new GoodsDetailCallback(this, refresh));
        request.requestGoodsByCategory(versionName, goodsId, tagId, userId, page).execute(view);
    }

    public void loadRecommended() {
        new DateCityListRequest(new RecommendedCallback(this)).send().execute(view);

    }

    public void loadHistory() {
        new DateCategoryListRequest(new HistoryCallback(this)).send().execute(view);
    }

}
