package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh for the manage-date list. A pull is allowed only when the content cannot scroll
 * further up. Starting a refresh clears applyUsers and then calls loadPage with true.
 */
class ManageDateRefreshHandler implements PtrHandler {
    final ManageDateActivity activity;

    ManageDateRefreshHandler(ManageDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The list is cleared before the reload so old entries are not shown next to the reloaded
        // ones.
        activity.applyUsers.clear();
        activity.presenter.loadPage(true, activity.dateId);
    }
}
