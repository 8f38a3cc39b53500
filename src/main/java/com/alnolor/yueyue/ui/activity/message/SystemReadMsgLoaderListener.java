package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/**
 * 已读消息加载下一页
 */
class SystemReadMsgLoaderListener implements MyLoadListView.OnLoaderListener {
    final SystemReadMsgActivity activity;

    SystemReadMsgLoaderListener(SystemReadMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadMessages();
    }
}
