/*
 * Connects the pull-to-refresh frame to the date list: a pull is allowed only when the content can
 * be pulled down, and starting one reloads from the first page.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DateRefreshHandler implements PtrHandler {
    final DateListFragment fragment;

    DateRefreshHandler(DateListFragment dateListFragment) {
        this.fragment = dateListFragment;
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Setting pageNo to 1 before loading makes the message handler clear the list before
        // adding the reply.
        this.fragment.pageNo = 1;
        this.fragment.loadData();
    }
}
