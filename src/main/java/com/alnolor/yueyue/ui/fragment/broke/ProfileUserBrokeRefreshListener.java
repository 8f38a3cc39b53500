/*
 * Pull-down resets page to 1 before loading, so ProfileUserBrokeHandler replaces the list; pull-up
 * keeps page and loads the next page, which is appended. No end-of-list flag is touched.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProfileUserBrokeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProfileUserBrokeFragment fragment;

    ProfileUserBrokeRefreshListener(ProfileUserBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
