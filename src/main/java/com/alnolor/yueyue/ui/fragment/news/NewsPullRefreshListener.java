/*
 * Connects pull gestures on a ListView to the fragment: pulling down sets page back to 1 before
 * scheduleLoad, while pulling up calls scheduleLoad with page left unchanged.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ActMainFragment fragment;

    NewsPullRefreshListener(ActMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.scheduleLoad();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.scheduleLoad();
    }
}
