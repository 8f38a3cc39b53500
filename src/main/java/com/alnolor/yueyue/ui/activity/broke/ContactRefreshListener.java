package com.alnolor.yueyue.ui.activity.broke;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProfileWantContactListActivity activity;

    ContactRefreshListener(ProfileWantContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.loadContacts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadContacts();
    }
}
