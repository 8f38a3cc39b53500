/*
 * Starts the next page load when the last list row becomes visible. It only does so while
 * fragment.footerState is 1 and the list already has posts, so an empty list or any other footer
 * state triggers nothing.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrokeListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final BrokeListFragment fragment;
    BrokeListLastItemListener(BrokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.footerState == 1 && fragment.brokeNews.size() > 0) {
            fragment.showLoading(0);
            fragment.loadData();
        }
    }
}
