/*
 * Connects MyLoadListView's load event to fragment.loadMoreComments, so reaching the list end
 * fetches more comments.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.yueyue.ui.views.MyLoadListView;

class BrokeDetailLoadMoreListener implements MyLoadListView.OnLoaderListener {
    final BrokeNewsDetailFragment fragment;
    BrokeDetailLoadMoreListener(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadMoreComments();
    }
}
