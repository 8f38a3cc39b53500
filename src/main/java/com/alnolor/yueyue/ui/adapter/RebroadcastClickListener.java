/*
 * Handles a tap on a post's rebroadcast button. For users who pass the session test, it plays the
 * action animation and marks the post as rebroadcast. It then appends the current user to
 * rebroadcastPeople, adds one to the count, refreshes the list and sends a RebroadcastRequest.
 * Other users are sent to the poster's profile. Posts of news_type 1 are ignored.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.RebroadcastRequest;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class RebroadcastClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;
    final int position;
    final NewsAdapter.NewsViewHolder holder;

    RebroadcastClickListener(NewsAdapter adapter, NewsInfoBean bean, int position, NewsAdapter.NewsViewHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (bean.news_type != 1) {
            // Same gate as the praise handler: the profile opens only when betaUser is 1, both
            // busy states are 0, the post is someone else's and profileUid is 0.
            if (SessionCache.currentUser.betaUser != 1 || SessionCache.currentUser.busyState != 0 || SessionCache.currentUser.busySubState != 0 || SessionCache.currentUser.uid == bean.uid || adapter.profileUid != 0) {//用户点击转播
                // Works on the list's current entry at position, while the news_type check and the
                // profile fallback use the captured bean.
                NewsInfoBean tempInfo = adapter.newsList.get(position);
                adapter.playActionAnimation(holder.rebroadcastAnimView,holder.rebroadcastView);
                // The current is_rebroadcast value is not read, so each accepted tap appends the
                // user and raises the count again.
                tempInfo.is_rebroadcast = 1;
                final LikeUserBean likeUser = new LikeUserBean();
                likeUser.uid = SessionCache.currentUser.uid;
                likeUser.nick = SessionCache.currentUser.nick;
                // Appended at the end, whereas the praise handler inserts the new name at the
                // front.
                tempInfo.rebroadcastPeople.add(likeUser);
                tempInfo.rebroadcastCount++;
                adapter.newsList.set(position, tempInfo);
                adapter.notifyDataSetChanged();

                int feed_id = tempInfo.feedId;
                long uid = tempInfo.uid;
                // For types 500 and 501 the request targets the relayed post. For example, if
                // relayFeedId is 7 and relayUid is 3, it sends rebroadcast(7, 3) instead of the
                // post's own feedId and uid.
                if (tempInfo.type == 500 || tempInfo.type == 501) {
                    //用户是转发的动态 默认取被转发内容作为转发
                    feed_id = tempInfo.relayFeedId;
                    uid = tempInfo.relayUid;
                }
                //发送转播请求
                RebroadcastRequest rebroadcast = new RebroadcastRequest(null);
                // The list was already updated before this call, and nothing here reads the
                // request's outcome.
                rebroadcast.rebroadcast(feed_id, uid);
            } else {//点击转播 跳转
                Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
                intent.putExtra("uid", bean.uid);
                adapter.context.startActivity(intent);
            }
        }
    }
}
