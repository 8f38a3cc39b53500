/*
 * Prefetches the next page when the scroll state changes while the last visible row is near the
 * end of the list. This starts loading before BrokeListLastItemListener would fire.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.widget.AbsListView;

class BrokeListScrollListener implements AbsListView.OnScrollListener{

    final BrokeListFragment fragment;
    BrokeListScrollListener(BrokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Matches when the last visible position is within the last five rows but not the final
        // one. With a count of 20, positions 15 to 18 qualify, and 19 is left to
        // BrokeListLastItemListener.
        if ((view.getLastVisiblePosition() >= view.getCount() - 5) &&
                (view.getLastVisiblePosition() < view.getCount() - 1) &&
                (view.getLastVisiblePosition() <= view.getCount())) {
            // Same guard as BrokeListLastItemListener: no load while footerState is not 1 or the
            // list is empty.
            if (fragment.footerState == 1 && fragment.brokeNews.size() > 0) {
                fragment.showLoading(0);
                fragment.loadData();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
