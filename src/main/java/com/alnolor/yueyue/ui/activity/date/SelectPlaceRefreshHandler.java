package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import com.alnolor.j_libs.managers.HttpManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh for the place list. A pull is allowed only at the top of the content. A refresh
 * cancels the activity's HTTP requests, ends the list's load-more state, then reloads with the
 * current filters.
 */
class SelectPlaceRefreshHandler implements PtrHandler {
    final SelectDatePlaceActivity activity;

    SelectPlaceRefreshHandler(SelectDatePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Requests are cancelled before the reload is sent, so a response to an earlier request
        // does not follow the refreshed one.
        HttpManager.getInstance().cancelRequests(activity);

        // The list's loading state is ended here, because a cancelled load-more may never report
        // completion.
        activity.mSelectDatePlaceList.loadComplete();
        activity.presenter.loadGoodsDetail(true, activity.cityId, activity.districtId, activity.categoryId, activity.typeId);
    }
}
