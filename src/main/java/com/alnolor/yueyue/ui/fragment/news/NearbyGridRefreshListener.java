/*
 * Drives paging of the nearby-users grid: pulling down resets owner.page to 1 before loading, so
 * the first page is fetched again, while pulling up loads with the current page number.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/* package */class NearbyGridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        owner.page = 1;
        owner.loadUsers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        owner.loadUsers();
    }

    NearbyMainFragment owner;

    NearbyGridRefreshListener(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
