/*
 * Click handler for a whole news item. Posts with news_type 1 ignore the tap. For other posts it
 * either sends message 4097 with the item's position to the adapter's handler, or opens the
 * poster's profile, depending on the current session user.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class NewsItemClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;
    final int position;

    NewsItemClickListener(NewsAdapter adapter, NewsInfoBean bean, int position){
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A news_type of 1 makes the whole tap a no-op.
        if (bean.news_type != 1) {
            // Unlike the comment, praise and rebroadcast handlers, this test ignores
            // adapter.profileUid. The profile opens only when betaUser is 1, both busy states are
            // 0 and the post belongs to someone else.
            if (SessionCache.currentUser.betaUser != 1 || SessionCache.currentUser.busyState != 0 || SessionCache.currentUser.busySubState != 0 || SessionCache.currentUser.uid == bean.uid) {
                Message message = this.adapter.handler.obtainMessage();
                message.what = 4097;
                message.arg1 = position;
                this.adapter.handler.sendMessage(message);
            } else {//跳转到个人主页
                Intent intent = new Intent(this.adapter.context, ProfileViewActivity.class);
                intent.putExtra("uid", this.bean.uid);
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
