package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.request.ApiRequests;

/**
 * 从服务器加载收到的评论
 */
class LoadCommentsTask implements Runnable {
    final ProfileCommentActivity activity;

    LoadCommentsTask(ProfileCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiRequests.requestUserComments(activity.userId, activity.mContext, new LoadHandler(activity));
    }
}
