/*
 * Drives paging of the nearby-users list: pull-down sets owner.page to 1 and loads from the start,
 * pull-up loads with the current page, which the message handler advances after each non-empty
 * batch.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/* package */class NearbyPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.loadUsers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadUsers();
    }

    NearbyMainFragment owner;

    NearbyPullRefreshListener(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
