/*
 * Handles the reply to posting a top-level comment on a news item. On code 1 it builds the comment
 * locally from the session user, the typed content, the current time and the id returned in data,
 * adds it to the item and writes the item back into the owner's list. Message 65536 with false
 * then redraws the feed; any other code toasts the server's message.
 */
package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

/* package */class NewsCommentCallback implements HttpManager.RequestCallback {
    @Override
    public void onResponse(int type, Object object) {
        HttpResult rr = (HttpResult) object;
        if (rr.code == 1) {
            CommentInfoBean commentInfo = new CommentInfoBean();
            commentInfo.uid = SessionCache.currentUser.uid;
            commentInfo.nick = SessionCache.currentUser.nick;
            commentInfo.content = content;
            // Time is kept in whole seconds as a string, e.g. 12345678 ms becomes "12345".
            commentInfo.time = (System.currentTimeMillis() / 1000) + "";
            commentInfo.id = StringUtils2.toInt(rr.data);

            news.comment.add(commentInfo);
            news.commentCount++;
            news.is_comment = 1;
            // The item is written back at selectedIndex, so that index must still point to this
            // item when the reply arrives.
            fragment.newsList.set(fragment.selectedIndex, news);
            fragment.handler.sendMessage(fragment.handler.obtainMessage(65536, false));
        } else {
            ToastUtils.show(fragment.context, rr.message);
        }
        // The root loading indicator is hidden on success and failure alike, and on error below.
        fragment.hideLoadingOnRoot();
    }

    @Override
    public void onError(int error, HashMap<String, Object> params) {
        fragment.hideLoadingOnRoot();
    }

    NewsMainFragment fragment;
    String content;
    NewsInfoBean news;

    NewsCommentCallback(NewsMainFragment fragment, String content, NewsInfoBean news) {
        this.fragment = fragment;
        this.content = content;
        this.news = news;
    }
}
