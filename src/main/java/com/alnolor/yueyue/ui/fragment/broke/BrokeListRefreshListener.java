/*
 * On pull-to-refresh, sets the footer state to 1, resets paging to page 1, reloads the list, and
 * starts a BrokeCommentLogTask on a new background thread, handing this listener to it.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrokeListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BrokeListFragment fragment;

    BrokeListRefreshListener(BrokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.updateFooter(1);
        fragment.page = 1;
        fragment.loadData();
        new Thread(new BrokeCommentLogTask(this)).start();
    }
}
