/*
 * Runs the news feed screen's UI updates on the handler's thread, keyed by message code. 65536
 * redraws the feed and its empty state, 177 fills the recommended users, 261 parses ads into a
 * position-keyed map for the adapter, 4097 and 4099 open the comment input for a new comment or a
 * reply, 65537 closes it, and 65538 calls showUploadContacts(false). The comment callbacks send
 * 65536 after changing an item.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65536:
                // obj is a Boolean telling whether all pages are loaded; a missing obj counts as
                // false.
                final boolean isLoadedAll = msg.obj != null ? (boolean) msg.obj : false;
                // The limit applies only when viewing another user's feed: uid above 0 and not the
                // session user.
                if(owner.uid> 0 && owner.uid != SessionCache.currentUser.uid){

                    //只显示前5条
                    PhotoFeedInfo userInfo = owner.userInfo;
                    // With favorCount 3 and vipLevel other than 1, a list of 5 or more is cut to
                    // its first 5 items and pull-to-refresh is disabled, e.g. 12 items become 5;
                    // every other case enables refresh.
                    if(userInfo.favorCount == 3){
                        if(userInfo.vipLevel != 1 && owner.newsList.size() >= 5){
                            // subList returns a view of the first five items of the previous list,
                            // not a copy.
                            owner.newsList = owner.newsList.subList(0, 5);
                            owner.refreshLayout.setEnabled(false);
                        }else{
                            owner.refreshLayout.setEnabled(true);
                        }
                    }else{
                        owner.refreshLayout.setEnabled(true);
                    }
                }else{
                    owner.refreshLayout.setEnabled(true);
                }
                owner.adapter.setData(owner.newsList);
                owner.adapter.notifyDataSetChanged();

                if (isLoadedAll) {
                    owner.listView.loadEnd();
                }else{
                    owner.listView.loadComplete();
                }

                // Only a refresh in progress is completed, so a paging load leaves the refresh
                // header alone.
                if (owner.refreshLayout.isRefreshing()) {
                    owner.refreshLayout.refreshComplete();
                }

                // The empty text is shown when the list is empty and either a user is set
                // (userInfo.uid above 0) or none is set and the session's newsFlag is 1.
                if (((owner.userInfo.uid <= 0 && owner.newsList.size() <= 0 && SessionCache.currentUser.newsFlag == 1)
                        || (owner.userInfo.uid > 0 && owner.newsList.size() <= 0))) {
                    // owner.uid 0 picks the friends text, the session user's uid the own-feed
                    // text, and any other uid a general text.
                    if (owner.uid == 0) {
                        owner.emptyView.setText("好友还没有动态发布！");
                    } else if (owner.uid == SessionCache.currentUser.uid) {
                        owner.emptyView.setText("您还没有动态发布！");
                    } else {
                        owner.emptyView.setText("还没有动态发布！");
                    }

                    // Tapping the empty view shows the loading indicator and reloads; a new
                    // listener is set on each empty redraw.
                    owner.emptyView.setOnClickListener(new NewsRetryClickListener(this));
                }

                break;

            case 177:
                HttpResult reUsersResult = (HttpResult) msg.obj;
                // Only code 1 is parsed; any other code just hides the loading indicator.
                if (reUsersResult.code == 1) {
                    try {
                        if (!StringUtils2.isEmpty(reUsersResult.data)) {
                            JSONArray jsonArray = new JSONArray(reUsersResult.data);
                            // A non-empty array replaces the recommendations but keeps at most the
                            // first 10 users, e.g. 15 entries give 10; an empty array toasts and
                            // keeps the old list.
                            if (jsonArray.length() > 0) {
                                owner.recommendUsers.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemJ = jsonArray.optJSONObject(i);
                                    LikeUserBean item = new LikeUserBean();

                                    item.uid = itemJ.optLong("uid");
                                    item.nick = itemJ.optString("nick");
                                    // If an entry has no avatar object, the exception is caught
                                    // below, the users added so far stay, and showRecommendFriends
                                    // is not called.
                                    item.avatar = itemJ.optJSONObject("avatar").optString("200");

                                    if (owner.recommendUsers.size() < 10) {
                                        owner.recommendUsers.add(item);
                                    }
                                }
                            } else {
                                ToastUtils.show(owner.context, "没有更多了");
                            }
                        }

                        // Also reached with empty data, showing whatever list is already held.
                        owner.showRecommendFriends();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                owner.hideLoadingOnRoot();
                break;

            case 65537:
                ((NewsMainActivity) owner.activity).hideCommentInput();
                break;

            case 4097:
                // arg1 is the item index that the comment callbacks later write back to; pageMode
                // 1 marks a top-level comment and 2 a reply.
                owner.selectedIndex = msg.arg1;
                owner.pageMode = 1;
                ((NewsMainActivity) owner.activity).showCommentInput(null);
                break;


            case 65538:
                owner.showUploadContacts(false);
                break;
            case 4099:
                CommentInfoBean replyComment = (CommentInfoBean) msg.obj;
                owner.pageMode = 2;
                owner.selectedIndex = msg.arg1;
                owner.replyComment = replyComment;
                // The prompt is "回复" plus the target's nick and a colon, e.g. nick A gives "回复A:".
                String stringBuilder = "回复" + replyComment.nick + ":";
                ((NewsMainActivity) owner.activity).showCommentInput(stringBuilder);
                break;

            case 261:
                // With no ad data nothing changes and the adapter keeps its earlier ads.
                if (msg.obj == null) {
                    return;
                }

                HttpResult adResult = (HttpResult) msg.obj;

                String adJson = adResult.data;
                if (StringUtils2.isEmpty(adJson) || adJson.equals("[]") || adJson.startsWith("{")) {
                    return;
                }

                //解析广告
                try {
                    // A fresh map is built per reply and handed to the adapter whole, so ads from
                    // an earlier reply are replaced.
                    HashMap<String, ArrayList<AdInfoBean>> adMap = new HashMap<>();
                    JSONArray array = new JSONArray(adJson);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject adItem = array.optJSONObject(i);
                        // Absent or negative positions land under key "0", and ads sharing a
                        // position share one list.
                        int position = adItem.optInt("position");
                        if (position < 0) {
                            position = 0;
                        }
                        AdInfoBean ad = new AdInfoBean();
                        ad.adImgUrl = adItem.optString("url");
                        ad.adLinkUrl = adItem.optString("skip_url");
                        ad.adType = 1;
                        ad.adIndexForNewsList = position;
                        ad.adStartTime = adItem.optLong("start_time");
                        ad.adEndTime = adItem.optLong("end_time");
                        ad.id = adItem.optString("id");
                        ad.type = "350";
                        ArrayList<AdInfoBean> alist = adMap.get(position + "");
                        if (alist == null || alist.size() <= 0) {
                            alist = new ArrayList<>();
                        }
                        alist.add(ad);
                        //按照动态列表数据位置归纳广告
                        adMap.put(position + "", alist);
                    }

                    //填充列表
                    owner.adapter.setAds(adMap);

                    // The redraw is skipped while the feed is empty; the ads then show with the
                    // next 65536 redraw.
                    if (owner.newsList.size() > 0) {
                        owner.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;



        }
    }

    NewsMainFragment owner;

    NewsMessageHandler(NewsMainFragment fragment) {
        owner = fragment;
    }

}
