/*
 * Forwards each load-more request from MyLoadListView to activity.loadData, whose result reaches
 * SystemMsgHandler as message 163.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/**
 * LoadListener of myLoadListView
 */
class SystemMsgLoadListener implements MyLoadListView.OnLoaderListener {
    final SystemMsgActivity activity;

    SystemMsgLoadListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadData();
    }
}
