/*
 * Handles a tap on a post's praise button through ViewClickListener's onViewClick. It first
 * changes the post in memory: the count, the is_praise flag and the praisePeople list. It then
 * refreshes the list and sends the matching request. Only a new praise plays the action animation.
 * Posts of news_type 1 are ignored. Users who fail the session test are sent to the poster's
 * profile instead.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.LongIntRequest;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class NewsPraiseClickListener extends ViewClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;
    final int position;
    final NewsAdapter.NewsViewHolder holder;

    NewsPraiseClickListener(NewsAdapter adapter,NewsInfoBean bean, int position,NewsAdapter.NewsViewHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onViewClick(View v) {
        if (bean.news_type != 1) {
            // Praising is allowed unless betaUser is 1, both busy states are 0, the post is
            // someone else's and profileUid is 0. Only that combination leads to the profile.
            if (SessionCache.currentUser.betaUser != 1 || SessionCache.currentUser.busyState != 0 || SessionCache.currentUser.busySubState != 0 || SessionCache.currentUser.uid == bean.uid || adapter.profileUid != 0) {//用户点赞
                final LongIntRequest like;
                NewsInfoBean tempInfo;
                if (bean.is_praise == 1) {//取消点赞
                    // tempInfo is the same object as bean, so these lines edit the bean in place,
                    // and the later set stores the same reference back.
                    tempInfo = bean;
                    tempInfo.praiseCount--;
                    tempInfo.is_praise = 0;
                    // Removes only the first entry whose uid matches the current user, then stops.
                    // For example, [A, me, B] becomes [A, B]. If no entry matches, the list is
                    // unchanged while the count still drops by one.
                    for (int vid = 0; vid < tempInfo.praisePeople.size(); vid++) {
                        if (tempInfo.praisePeople.get(vid).uid == SessionCache.currentUser.uid) {
                            tempInfo.praisePeople.remove(vid);
                            break;
                        }
                    }
                    this.adapter.newsList.set(position, tempInfo);
                    this.adapter.notifyDataSetChanged();
                    // Withdrawing goes through LongIntRequest.submitLongInt with the post's uid
                    // and feedId. Praising below uses ApiRequests.requestCtxLongInt with the
                    // adapter's context and handler instead.
                    like = new LongIntRequest(null);
                    like.submitLongInt(bean.uid, bean.feedId);
                } else {
                    tempInfo = bean;
                    tempInfo.praiseCount++;
                    tempInfo.is_praise = 1;
                    LikeUserBean likeUser = new LikeUserBean();
                    likeUser.uid = SessionCache.currentUser.uid;
                    likeUser.nick = SessionCache.currentUser.nick;
                    // The current user is inserted at index 0, so the new praiser comes first in
                    // praisePeople.
                    tempInfo.praisePeople.add(0, likeUser);
                    adapter.newsList.set(position, tempInfo);
                    adapter.notifyDataSetChanged();
                    // Runs after notifyDataSetChanged, using the views held by the holder captured
                    // at construction.
                    adapter.playActionAnimation(holder.praiseAnimView, holder.praiseView);
                    ApiRequests.requestCtxLongInt(adapter.context, adapter.handler, bean.uid, bean.feedId);
                }
            } else {//点击点赞 跳转
                Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
                intent.putExtra("uid", bean.uid);
                adapter.context.startActivity(intent);
            }
        }
    }
}
