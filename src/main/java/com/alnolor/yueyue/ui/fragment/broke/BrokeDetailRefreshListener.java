/*
 * Pull-to-refresh handler for the detail screen. A refresh is allowed only when PtrDefaultHandler
 * finds that the content can be pulled down. Starting one reloads the post detail for
 * fragment.brokeId, with the result sent to the fragment's handler.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.View;

import com.alnolor.yueyue.request.ApiRequests;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BrokeDetailRefreshListener implements PtrHandler {
    final BrokeNewsDetailFragment fragment;
    BrokeDetailRefreshListener(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        ApiRequests.getBrokeNewsDetail(fragment.handler, fragment.context, fragment.brokeId);

        // Sets the comment list's loading flag to true while the detail reload runs.
        fragment.listView.isLoading(true);
    }
}
