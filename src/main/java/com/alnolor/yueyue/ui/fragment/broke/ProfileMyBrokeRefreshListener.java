/*
 * Pull-down clears isEnd and restarts paging at page 1 before loading, so the handler replaces the
 * list. Pull-up keeps page and isEnd and loads the next page, which ProfileMyBrokeHandler appends.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProfileMyBrokeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProfileMyBrokeFragment fragment;

    ProfileMyBrokeRefreshListener(ProfileMyBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isEnd = false;
        fragment.page = 1;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
