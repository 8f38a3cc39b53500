package com.alnolor.yueyue.ui.activity.news;

import android.os.Handler;
import android.os.Message;

class NewsMainHandler extends Handler {
    final NewsMainActivity activity;

    NewsMainHandler(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4098:
                String content = msg.obj.toString();
                if (activity.newsMainFragment.inputMode == 1) {
                    activity.newsMainFragment.onCommentSubmit(content);
                } else if (activity.newsMainFragment.inputMode == 2) {
                    activity.newsMainFragment.onReplySubmit(content);
                }
                break;
        }
    }
}
