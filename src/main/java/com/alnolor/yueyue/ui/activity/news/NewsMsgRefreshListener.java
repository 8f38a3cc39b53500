/*
 * Calls the message screen's loadData each time the user pulls its list to refresh.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsMsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NewsMsgActivity activity;

    NewsMsgRefreshListener(NewsMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.loadData();
    }
}
