/*
 * Answers the list view's load-more callback by calling activity.loadData. It passes 0 while a
 * refresh is pending and otherwise the number of friends already loaded, so 20 loaded friends lead
 * to loadData(20).
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/**
 * Description: 列表加载事件监听
 *
 */
class IndirectLoadListener implements MyLoadListView.OnLoaderListener{

    final FindIndirectFriendsActivity activity;

    IndirectLoadListener(final FindIndirectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {

        if (activity.isRefresh) {
            activity.loadData(0);
        }
        else {
            activity.loadData(activity.friends.size());
        }

    }
}//end of load listener
