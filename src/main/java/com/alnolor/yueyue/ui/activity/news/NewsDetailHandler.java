package com.alnolor.yueyue.ui.activity.news;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 动态详情页面的Handler：点评论内容时回复该评论
 */
class NewsDetailHandler extends Handler {
    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8192:
                CommentInfoBean comment = activity.comments.get(msg.arg1);
                activity.replyComment = comment;
                activity.inputText.setHint("回复" + comment.nick + ":");
                StringUtils2.showKeyboard(activity.mContext, activity.inputText);
                break;
        }
    }
}
