/*
 * Receives the text sent from the news main screen's send button and posts it through the news
 * fragment.
 */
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
                // msg.obj must be set; a null obj would throw on toString.
                String content = msg.obj.toString();
                // Mode 1 posts a comment and mode 2 a reply. Any other mode drops the text.
                if (activity.newsMainFragment.pageMode == 1) {
                    activity.newsMainFragment.postComment(content);
                } else if (activity.newsMainFragment.pageMode == 2) {
                    activity.newsMainFragment.postReply(content);
                }
                break;
        }
    }
}
