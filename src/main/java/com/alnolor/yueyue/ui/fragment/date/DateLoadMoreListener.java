/*
 * Forwards the list view's load-more request to loadData without resetting pageNo, unlike the
 * pull-to-refresh handler.
 */
package com.alnolor.yueyue.ui.fragment.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;

class DateLoadMoreListener implements MyLoadListView.OnLoaderListener {
    final DateListFragment fragment;

    DateLoadMoreListener(DateListFragment dateListFragment) {
        this.fragment = dateListFragment;
    }

    @Override
    public void onLoad() {
        this.fragment.loadData();
    }
}
