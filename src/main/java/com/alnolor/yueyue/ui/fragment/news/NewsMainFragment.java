/*
 * Shows a feed either for the signed-in user's home page (uid 0) or for a single user (uid above
 * 0). Network callbacks pass JSON to parseNewsJson, which builds NewsInfoBean items and skips
 * entries that are hidden or would show empty. It also merges locally stored published items, then
 * posts message 65536 to the handler with a no-update flag. lastFeedId is the shared paging
 * cursor: 0 asks for the first page, which clears newsList and caches the raw JSON. Listener and
 * callback objects are built with a reference to this fragment so they can reach its
 * package-private members.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnolor.j_libs.managers.HttpManager;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.net.api.CommentNewsRequest;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.CommentRequest;
import com.alnolor.yueyue.request.DynamicGiftRequest;
import com.alnolor.yueyue.request.DynamicLikeRequest;
import com.alnolor.yueyue.ui.activity.news.AddNewNewsActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.alnolor.yueyue.ui.adapter.NewsAdapter;
import com.alnolor.yueyue.ui.dialog.MenuPopDialog;
import com.alnolor.yueyue.ui.dialog.UploadContactsDialog;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.sort.NewsInfoComparator;
import com.alnolor.yueyue.utils.sort.PhotoPidComparator;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页-动态
 */
public class NewsMainFragment extends BaseFragment {
    /**
     * 一页 10 条数据
     */
    private final int pageSize = 10;

    /**
     * 最后一条数据id
     */
    int lastFeedId = 0;
    /**
     * 筛选的动态类型
     */
    int filterType = 0;

    /**
     * 当前选中的某条新鲜事
     */
    protected int selectedIndex = -1;

    public int pageMode = 0;

    private int loadStep = 1;

    MyLoadListView listView;
    NewsAdapter adapter;

    /**
     * Replaced by the "userInfo" argument when one is given; otherwise it stays an empty
     * PhotoFeedInfo.
     */
    PhotoFeedInfo userInfo = new PhotoFeedInfo();
    /**
     * The comment being answered; postReply reads its id and uid, so it must be set before
     * postReply is called.
     */
    CommentInfoBean replyComment;
    /**
     * showRecommendFriends adds one row per entry, and onResume fetches again only while this list
     * is empty.
     */
    final ArrayList<LikeUserBean> recommendUsers = new ArrayList<>();

    /**
     * 暖层
     */
    RelativeLayout recommendContactLayer;

    /**
     * Read from the "uid" argument: 0 selects the home feed with recommendations and the warm
     * layer, a value above 0 selects that user's feed through loadUserNews.
     */
    long uid = 0;

    TextView emptyView;
    private View recommendHeader;
    private LinearLayout recommendFriendsBox, recommendFriendsLayer;

    /**
     * Handed to the adapter in initViews; every loader adds to it, clears it and sorts it in place
     * rather than assigning a new list.
     */
    protected List<NewsInfoBean> newsList = new ArrayList<NewsInfoBean>();


    /**
     * 首次加载
     */
    protected boolean firstLoad = true;


    /**
     * Guards the one-time home feed start-up in initViews; onResume does no feed work until this
     * is true.
     */
    protected boolean initialized = false;

    private Gson gson = new Gson();

    /**
     * Receives message 65536 after list changes, and is also handed to the adapter and to the ads
     * and recommendation requests as their reply target.
     */
    final Handler handler = new NewsMessageHandler(this);

    /**
     * 初始化 初始化页面控件
     */
    @Override
    protected void initViews() {
        // getArguments() must not be null here; a missing "uid" defaults to 0, which means the
        // home feed.
        uid = getArguments().getLong("uid", 0);
        if (getArguments().containsKey("userInfo")) {
            userInfo = (PhotoFeedInfo) getArguments().getSerializable("userInfo");
        }

        refreshLayout = (PtrFrameLayout) findView(R.id.newsMainPullBox);
        listView = (MyLoadListView) findView(R.id.newsMainListView);

        recommendContactLayer = (RelativeLayout) findView(R.id.recommendContactLayer);

        emptyView = (TextView) findView(R.id.newsMainEmptyLayer);

        listView.setLoadNormalStringId(R.string.load_more_info);
        listView.setLoadEndStringId(R.string.alnolor_no_more_data);
        listView.setLoadFailStringId(R.string.load_failed_info);

        MyPtrHeader myPtrHeader = new MyPtrHeader(context);
        refreshLayout.setHeaderView((View) myPtrHeader);
        refreshLayout.addPtrUIHandler((PtrUIHandler) myPtrHeader);
        // Pull-down refresh goes to NewsPtrHandler and load-more goes to LoadMoreListener, both
        // built with this fragment.
        refreshLayout.setPtrHandler(new NewsPtrHandler(this));

        listView.addOnLoaderListener(new LoadMoreListener(this));

        listView.setEmptyView(emptyView);
        // The recommendation header is added only when the list has at most one header view;
        // otherwise recommendFriendsBox and recommendFriendsLayer stay unset.
        if (listView.getHeaderViewsCount() <= 1) {
            recommendHeader = View.inflate(context, R.layout.view_recommend_warm_layout, null);

            listView.addHeaderView(recommendHeader);

            recommendFriendsBox = (LinearLayout) recommendHeader.findViewById(R.id.recommendFriendsBox);
            recommendFriendsLayer = (LinearLayout) recommendHeader.findViewById(R.id.recommendFriendsLayer);
        }
        adapter = new NewsAdapter(context, getActivity(), uid);
        adapter.setHandler(handler);

        adapter.setData(newsList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));

        // A single user's feed shows the loading view and asks for the page after lastFeedId,
        // which is 0 on first entry.
        if (uid > 0) {
            showLoadingOnRoot();
            //异步 请求动态数据
            loadUserNews();
        }
        // Home feed start-up runs once. With second-degree friends, the request starts and any
        // cached copy is shown first. With none, recommendStatus other than 1 and no friends, it
        // starts an auto refresh and makes the empty text clickable. Every other case shows
        // loading and requests with the cache.
        if (!initialized && uid == 0) {
            initialized = true;

            //从服务器获取新鲜事
            if (SessionCache.currentUser.secondDegreeFriendCount > 0) {
                requestNews(true);
            } else {
                if (SessionCache.currentUser.recommendStatus != 1) {
                    if (SessionCache.currentUser.friendCount == 0) {//没有好友
                        refreshLayout.autoRefresh(false);
                        emptyView.setText(Html
                                .fromHtml("你还没有好友，赶快<font color=\"#2695FF\">导入通讯录</font>，<br />看看好友在干什么"));
                        emptyView.setOnClickListener(new EmptyViewClickListener(this));
                    } else {
                        showLoadingOnRoot();
                        requestNews(true);
                    }
                } else {
                    showLoadingOnRoot();
                    requestNews(true);
                }
            }
            // Recommendations are fetched only when recommendStatus is 1 and either one friend
            // with fewer than 5 second-degree friends, or no friends and no second-degree friends;
            // friendCount 1 with 3 second-degree friends loads them, with 5 it does not.
            if (SessionCache.currentUser.recommendStatus == 1) {
                //获取推荐信息
                if ((SessionCache.currentUser.friendCount == 1 && SessionCache.currentUser.secondDegreeFriendCount < 5)
                        || (SessionCache.currentUser.friendCount == 0 && SessionCache.currentUser.secondDegreeFriendCount <= 0)) {
                    loadRecommendations();
                }
            }
        }
    }

    /**
     * 初始化布局视图
     */
    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.activity_news_main_news, container, false);
    }

    /**
     * 恢复主页
     */
    @Override
    public void onResume() {
        super.onResume();

        // Only the home feed reacts to resume; a single user's feed does nothing here.
        if (uid == 0) {
            if (initialized) {
                // The first resume after initViews skips refetching because initViews has already
                // requested; later resumes refetch only the news or recommendations that are still
                // empty.
                if (!firstLoad) {
                    if (newsList.size() <= 0) {
                        requestNews(false);
                    }

                    if (recommendUsers.size() <= 0) {
                        if (SessionCache.currentUser.recommendStatus == 1) {
                            //获取推荐信息
                            if ((SessionCache.currentUser.friendCount == 1 && SessionCache.currentUser.secondDegreeFriendCount < 5)
                                    || (SessionCache.currentUser.friendCount == 0 &&
                                    SessionCache.currentUser.secondDegreeFriendCount <= 0)) {
                                loadRecommendations();
                            }
                        }
                    }
                }

                // From here on every resume counts as a later one, and the guide check plus the ad
                // request run on each resume once initialized.
                firstLoad = false;
                checkGuideAndRequest();
            }
            // Runs on every home feed resume, even before initialization, so the layer follows the
            // current friend count.
            updateWarmLayer();
        }
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    PtrFrameLayout refreshLayout;

    /**
     * 检测是否要添加好友
     */
    private void checkGuideAndRequest() {
        // The upload dialog opens at most once: no friends, guide still enabled and step
        // "broke_guide_step0" stored as 1. The guide flag is turned off before the delayed post,
        // so later calls skip it.
        if (SessionCache.currentUser.friendCount == 0 && UserManager.isContactGuideEnabled()) {
            if (UserManager.getInt("broke_guide_step0") == 1) {
                UserManager.setContactGuideEnabled(false);
                //延时500ms
                handler.postDelayed(new DelayedLoadRunnable(this), 500L);
            }
        }
        // Ads are requested on every call, whatever the guide state, with replies going to
        // handler.
        ApiRequests.requestAds(context, handler, "1");
    }

    /**
     * 加载新鲜事
     */
    public synchronized void loadNews(boolean filling) {
        // Does nothing before initViews has set listView. Filling merges local published items
        // using the last item's date as the bound, or 0 for an empty list. Otherwise it scrolls to
        // the top, starts the refresh header and reloads from the first page.
        if (listView != null) {
            if (filling) {
                long lastActTime = 0;
                if (newsList.size() > 0) {
                    lastActTime = StringUtils2.toLong(newsList.get(newsList.size() - 1).date);
                } else {
                    lastActTime = StringUtils2.toLong("0");
                }
                ArrayList<NewsInfoBean> localList = DatabaseHolder.getDatabase().queryPublishNewsAfter(lastActTime);
                if (localList.size() > 0) {
                    for (int i = 0; i < localList.size(); i++) {
                        NewsInfoBean news = localList.get(i);
                        if (!isDuplicate(news)) {
                            newsList.add(news);
                        }
                    }

                    // Sorting with NewsInfoComparator places merged local items among the server
                    // items instead of leaving them at the end.
                    Collections.sort(newsList, new NewsInfoComparator());
                }

                // Sends false after filling even when no local item was added.
                handler.sendMessage(handler.obtainMessage(65536,
                        false));
            } else {
                listView.smoothScrollToPosition(0);
                refreshLayout.autoRefresh(true);
                //下拉获取的是最新的第一页
                lastFeedId = 0;
                reload();
            }
        }
    }

    /**
     * 加载推荐信息
     */
    final void loadRecommendations() {
        // Skips the request on one listed device model and on SDK levels below 16, only logging
        // the device; otherwise the reply goes to handler.
        if (Build.MODEL.equals("HTC T328d") || Build.VERSION.SDK_INT < 16) {
            LogUtils.log("testuser-test", "该手机不予推荐用户" + "|release:" + Build.VERSION.RELEASE
                    + "|sdk:" + Build.VERSION.SDK_INT + "|mode:" + Build.MODEL);
        } else {
            ApiRequests.requestByIntPair(1, 10,
                    handler);
        }
    }

    /**
     * 显示推荐好友布局
     */
    final void showRecommendFriends() {
        // Old rows are removed first, so repeated calls rebuild the strip instead of appending to
        // it; this needs the header views created in initViews.
        recommendFriendsBox.removeAllViews();
        if (recommendUsers.size() > 0) {
            for (int i = 0; i < recommendUsers.size(); i++) {
                final LikeUserBean recommendUserInfo = recommendUsers.get(i);
                View view = View.inflate(context, R.layout.item_recommend_friends, null);
                CircularImage avatar = (CircularImage) view
                        .findViewById(R.id.recommend_friend_avatar);
                TextView nick = (TextView) view.findViewById(R.id.recommend_friend_nick);

                // icon_avatar is passed for both fallback images of the avatar load.
                HttpManager.getInstance().loadImage(context, recommendUserInfo.avatar,
                        avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);

                nick.setText(recommendUserInfo.nick);

                // Avatar and nick each get their own listener, and both open the same profile.
                avatar.setOnClickListener(new RecommendAvatarClickListener(this, recommendUserInfo));
                nick.setOnClickListener(new RecommendNickClickListener(this, recommendUserInfo));
                recommendFriendsBox.addView(view);
            }
            // The whole layer is hidden when there are no recommendations.
            recommendFriendsLayer.setVisibility(View.VISIBLE);
        } else {
            recommendFriendsLayer.setVisibility(View.GONE);
        }
    }

    /**
     * 评论某条悦动
     */
    public void postComment(String content) {
        // The selected item is read before the content check, so selectedIndex must point into
        // newsList whenever this is called.
        final NewsInfoBean currentInputedNews = newsList.get(selectedIndex);

        if (StringUtils2.isEmpty(content)) {
            ToastUtils.show(context, "请填写评论内容");
        } else {
            ((NewsMainActivity) activity).hideCommentInput();
            showLoadingOnRoot();
            // The owner uid and feedId are sent as strings built by concatenation.
            new CommentRequest(new NewsCommentCallback(this, content,
                    currentInputedNews)).send(
                    "" + currentInputedNews.uid, "" + currentInputedNews.feedId, content);
        }
    }

    /**
     * 回复某人的评论
     *
     * @param content 回复内容
     */
    public void postReply(String content) {
        // Same precondition as postComment: selectedIndex must point into newsList.
        final NewsInfoBean currentInputedNews = newsList.get(selectedIndex);

        if (StringUtils2.isEmpty(content)) {
            ToastUtils.show(context, "请填写评论内容");
        } else {
            ((NewsMainActivity) activity).hideCommentInput();
            showLoadingOnRoot();
            // Sends the item owner, the current user, the feed id and replyComment's id and uid,
            // so replyComment must already be set.
            new CommentNewsRequest(new NewsCommentReplyCallback(this, content,
                    currentInputedNews)).send(
                    currentInputedNews.uid
                    , SessionCache.currentUser.uid, currentInputedNews.feedId, replyComment.id,
                    replyComment.uid,
                    content);
        }

    }


    /**
     * 更新暖层
     */
    private void updateWarmLayer() {
        // Shown only on the home feed for a user with no friends, at 0.9 alpha over the list; the
        // close button gets NewsRefreshClickListener.
        if (SessionCache.currentUser.friendCount == 0 && uid == 0) {
            TextView warmInfo = (TextView) findView(R.id.noFriendWarmInfo);
            Button closeButton = (Button) findView(R.id.warmLayerCloseButton);

            recommendContactLayer.setVisibility(View.VISIBLE);
            recommendContactLayer.setAlpha(0.9f);

            warmInfo.setText("你还没有好友，邀请好友即可查看更多信息");
            closeButton.setOnClickListener(new NewsRefreshClickListener(this));
        } else {
            recommendContactLayer.setVisibility(View.GONE);
        }
    }


    /**
     * 重新从服务器请求新鲜事数据
     */
    final void reload() {
        // Picks the request by uid and sends the current lastFeedId, so callers reset it to 0
        // first when they want the first page.
        if (uid > 0) {
            loadUserNews();
        } else {
            requestNews(false);
        }
    }

    /**
     * 解析Json
     */
    final void parseNewsJson(String json, String cacheKey, boolean filling) {
        // Blank input returns at once without sending message 65536.
        if (StringUtils2.isEmpty(json))
            return;
        // Stays true unless at least one new, non-duplicate entry is added. It is sent with
        // message 65536 even after a parse failure.
        boolean noUpdate = true;
        try {
            JSONObject object = new JSONObject(json);
            // A cursor of 0 means a first page: the list is replaced, the adapter is marked
            // refreshing and the raw JSON is saved under cacheKey.
            if (lastFeedId == 0) {
                adapter.setRefreshing(true);
                newsList.clear();
                UserManager.save(cacheKey, json);
            }
            // If "list" is missing or not an array, the length call throws; the catch block ends
            // parsing, and the message is still sent.
            JSONArray jsonArray = object.optJSONArray("list");
            int nextId = 0;
            if (jsonArray.length() > 0) {
                NewsInfoBean newsInfoBean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject curObject = jsonArray.optJSONObject(i);
                    newsInfoBean = new NewsInfoBean();
                    // nextId holds the feedid of the last array element read, including entries
                    // skipped below, so the cursor moves past them too.
                    nextId = curObject.optInt("feedid");
                    newsInfoBean.feedId = nextId;

                    newsInfoBean.uid = curObject.optLong("uid");
                    newsInfoBean.nick = curObject.optString("nick");
                    /*currently time is unix timestamp in second*/
                    newsInfoBean.date = curObject.optString("time") + "000";
                    newsInfoBean.sex = curObject.optInt("sex");
                    newsInfoBean.marriage = curObject.optInt("marriage");

                    JSONObject avatars = curObject.optJSONObject("avatars");
                    newsInfoBean.avatar = avatars.optString("200");

                    newsInfoBean.type = curObject.optInt("type");
                    newsInfoBean.friendDimen = curObject.optInt("friend");

                    newsInfoBean.praiseCount = curObject.optInt("praise_num");
                    newsInfoBean.rebroadcastCount = curObject.optInt("rebroadcast_num");
                    newsInfoBean.commentCount = curObject.optInt("comment_num");

                    newsInfoBean.is_comment = curObject.optInt("is_comment");
                    newsInfoBean.is_praise = curObject.optInt("is_praise");
                    newsInfoBean.is_rebroadcast = curObject.optInt("is_rebroadcast");

                    newsInfoBean.status = curObject.optInt("status");
                    // Entries with status -1 are dropped. On the home feed, friend level 2 entries
                    // are also dropped when secondDegreeSetting is 0.
                    if (newsInfoBean.status == -1 ||
                            (newsInfoBean.friendDimen == 2 &&
                                    SessionCache.currentUser.secondDegreeSetting == 0 &&
                                    uid == 0)) {
                        continue;
                    }

                    // praise_list, rebroadcast_list and comment_list are read as arrays; a missing
                    // one throws and the catch ends the rest of the page.
                    JSONArray praiseArray = curObject.optJSONArray("praise_list");
                    for (int j = 0; j < praiseArray.length(); j++) {
                        LikeUserBean praiseUserInfo = new LikeUserBean();
                        praiseUserInfo.uid = praiseArray.optJSONObject(j).optLong("uid");
                        praiseUserInfo.nick = praiseArray.optJSONObject(j).optString("nick");
                        newsInfoBean.praisePeople.add(praiseUserInfo);
                    }

                    JSONArray rebroadcastArray = curObject.optJSONArray("rebroadcast_list");
                    for (int j = 0; j < rebroadcastArray.length(); j++) {
                        LikeUserBean rebroadcastUserInfo = new LikeUserBean();
                        rebroadcastUserInfo.uid = rebroadcastArray.optJSONObject(j).optLong("uid");
                        rebroadcastUserInfo.nick = rebroadcastArray.optJSONObject(j)
                                .optString("nick");
                        newsInfoBean.rebroadcastPeople.add(rebroadcastUserInfo);
                    }

                    JSONArray commentArray = curObject.optJSONArray("comment_list");
                    JSONObject commentReplyObject;
                    for (int j = 0; j < commentArray.length(); j++) {
                        JSONObject commentObject = commentArray.optJSONObject(j);
                        CommentInfoBean info = new CommentInfoBean();
                        // Reply fields are filled only when a reply object exists, and replyAvatar
                        // stays unset when that reply has no avatar object.
                        if (commentObject.optJSONObject("reply") != null) {
                            commentReplyObject = commentObject.optJSONObject("reply");
                            info.replyId = commentReplyObject.optInt("id");
                            info.replyNick = commentReplyObject.optString("nick");
                            info.replySex = commentReplyObject.optInt("sex");
                            info.replyUid = commentReplyObject.optLong("uid");
                            JSONObject replyAvatar = commentReplyObject.optJSONObject("avatar");
                            if (replyAvatar != null) info.replyAvatar = replyAvatar.optString("200");
                        }

                        info.id = commentObject.optInt("id");

                        info.uid = commentObject.optLong("uid");
                        info.nick = commentObject.optString("nick");
                        info.sex = commentObject.optInt("sex");
                        info.content = commentObject.optString("content");
                        JSONObject avatar = commentObject.optJSONObject("avatar");
                        info.avatar = avatar.optString("200");
                        info.time = commentObject.optString("time");

                        newsInfoBean.comment.add(info);
                    }
                    JSONObject data = null;
                    // Each known type fills its own fields and skips entries that would show
                    // empty. Any type other than 100, 101, 500 or 501 is skipped before reaching
                    // the list.
                    if (newsInfoBean.type == 100) {
                        data = curObject.optJSONObject("data");
                        newsInfoBean.content = data.optString("content");
                        // Content is formatted before the empty check, so text that formats to
                        // empty drops the entry.
                        newsInfoBean.content = StringUtils2.formatContent(newsInfoBean.content);
                        if (StringUtils2.isEmpty(newsInfoBean.content)) {
                            continue;
                        }

                    } else if (newsInfoBean.type == 101) {
                        data = curObject.optJSONObject("data");
                        newsInfoBean.content = data.optString("content");
                        newsInfoBean.content = StringUtils2.formatContent(newsInfoBean.content);
                        String pidsStr = data.optString("pids");
                        // pids given as "false", empty or "[]" drops a type 101 entry. Other text
                        // keeps it, with photos only when pids is a non-empty object keyed by pid
                        // with "300" and "600" URLs.
                        if (!pidsStr.equals("false")
                                && !StringUtils2.isEmpty(pidsStr)
                                && !pidsStr.equals("[]")
                                ) {
                            JSONObject pidObj = data.optJSONObject("pids");
                            if (pidObj != null && pidObj.length() > 0) {
                                Iterator<String> iterator = pidObj.keys();
                                String key = null;
                                while (iterator.hasNext()) {
                                    key = iterator.next();
                                    if (!StringUtils2.isEmpty(key)) {
                                        JSONObject singlePid = pidObj.optJSONObject(key);
                                        PhotoInfoBean photo = new PhotoInfoBean();
                                        photo.pid = key;
                                        photo.url_small = singlePid.optString("300");
                                        photo.url = singlePid.optString("600");
                                        photo.type = 1;
                                        photo.nick = newsInfoBean.nick;
                                        photo.uid = newsInfoBean.uid;
                                        newsInfoBean.contentPhoto.add(photo);
                                    }
                                }
                                // Photos are put in PhotoPidComparator order rather than the key
                                // iteration order.
                                Collections.sort(newsInfoBean.contentPhoto, new
                                        PhotoPidComparator());
                            }
                        } else {
                            continue;
                        }
                    } else if (newsInfoBean.type == 500) {
                        JSONObject relayData = curObject.optJSONObject("data");

                        newsInfoBean.relayContent = relayData.optString("content");
                        newsInfoBean.relayContent = StringUtils2
                                .formatContent(newsInfoBean.relayContent);

                        newsInfoBean.relayUid = relayData.optLong("uid");
                        newsInfoBean.relayNick = relayData.optString("nick");

                        newsInfoBean.relayType = relayData.optInt("type");
                        newsInfoBean.relaySex = relayData.optInt("sex");

                        // relayMarriage keeps its default when the relay data has no "marriage"
                        // key.
                        if (relayData.has("marriage")) {
                            newsInfoBean.relayMarriage = relayData.optInt("marriage");
                        }
                        // An avatar of "false", "{}" or empty text leaves relayAvatar unset.
                        String relayAvatarStr = relayData.optString("avatar");
                        if (!relayAvatarStr.equals("false") &&
                                !relayAvatarStr.equals("{}") &&
                                !StringUtils2.isEmpty(relayAvatarStr)) {
                            JSONObject relayAvatar = relayData.optJSONObject("avatar");
                            newsInfoBean.relayAvatar = relayAvatar.optString("200");
                        }

                        newsInfoBean.relayFeedId = relayData.optInt("feedid");
                        newsInfoBean.relayDate = relayData.optString("time");

                        newsInfoBean.relayStatus = relayData.optInt("status");

                        // Checked after all relay fields are read; empty relay content drops the
                        // entry.
                        if (StringUtils2.isEmpty(newsInfoBean.relayContent)) {
                            continue;
                        }
                    } else if (newsInfoBean.type == 501) {
                        JSONObject relayData = curObject.optJSONObject("data");

                        newsInfoBean.relayContent = relayData.optString("content");
                        newsInfoBean.relayContent = StringUtils2
                                .formatContent(newsInfoBean.relayContent);

                        newsInfoBean.relayUid = relayData.optLong("uid");
                        newsInfoBean.relayNick = relayData.optString("nick");

                        newsInfoBean.relayType = relayData.optInt("type");
                        newsInfoBean.relaySex = relayData.optInt("sex");
                        if (relayData.has("marriage")) {
                            newsInfoBean.relayMarriage = relayData.optInt("marriage");
                        }
                        String relayAvatarStr = relayData.optString("avatar");
                        if (!relayAvatarStr.equals("false") &&
                                !relayAvatarStr.equals("{}") &&
                                !StringUtils2.isEmpty(relayAvatarStr)) {
                            JSONObject relayAvatar = relayData.optJSONObject("avatar");
                            newsInfoBean.relayAvatar = relayAvatar.optString("200");
                        }

                        newsInfoBean.relayFeedId = relayData.optInt("feedid");
                        newsInfoBean.relayDate = relayData.optString("time");
                        newsInfoBean.relayStatus = relayData.optInt("status");
                        // Type 501 entries whose pids are "false", empty or "[]" are dropped even
                        // when relayContent is present; relay photos carry the relay author's nick
                        // and uid.
                        String pidsStr = relayData.optString("pids");
                        if (!pidsStr.equals("false")
                                && !StringUtils2.isEmpty(pidsStr)
                                && !pidsStr.equals("[]")
                                ) {
                            JSONObject pidObj = relayData.optJSONObject("pids");
                            Iterator<String> iterator = pidObj.keys();
                            String key = null;
                            while (iterator.hasNext()) {
                                key = iterator.next();
                                if (!StringUtils2.isEmpty(key)) {
                                    JSONObject singlePid = pidObj.optJSONObject(key);
                                    PhotoInfoBean photo = new PhotoInfoBean();
                                    photo.pid = key;
                                    photo.url_small = singlePid.optString("300");
                                    photo.url = singlePid.optString("600");
                                    photo.type = 1;
                                    photo.nick = newsInfoBean.relayNick;
                                    photo.uid = newsInfoBean.relayUid;
                                    newsInfoBean.relayContentPhoto.add(photo);
                                }
                            }
                            Collections.sort(newsInfoBean.relayContentPhoto, new PhotoPidComparator
                                    ());
                        } else {
                            continue;
                        }
                    } else {
                        // 其他类型的动态不显示
                        continue;
                    }

                    // Only entries not already listed are added, and the first one added sets
                    // noUpdate to false.
                    if (!isDuplicate(newsInfoBean)) {
                        noUpdate = false;
                        newsList.add(newsInfoBean);
                    }
                }

                /**
                 * 如果此次加载了首页的动态
                 */
                if (uid == 0 || uid == SessionCache.currentUser.uid) {
                    long lastActTime = 0;
                    if (newsList.size() > 0) {
                        lastActTime = StringUtils2.toLong(newsList.get(newsList.size() - 1).date);
                    } else {
                        lastActTime = StringUtils2.toLong("0");
                    }
                    ArrayList<NewsInfoBean> localList = DatabaseHolder.getDatabase().queryPublishNewsAfter(lastActTime);
                    if (localList.size() > 0) {
                        for (int i = 0; i < localList.size(); i++) {
                            NewsInfoBean news = localList.get(i);
                            if (!isDuplicate(news)) {
                                newsList.add(news);
                            }
                        }

                        Collections.sort(newsList, new NewsInfoComparator());
                    }

                }

                // Only non-filling parses move the cursor. The cached replay at start-up uses
                // filling true and leaves lastFeedId at 0, so the next request still fetches the
                // first page. A nextId of 0 keeps the old cursor.
                if (!filling) {
                    if (nextId > 0) {
                        lastFeedId = nextId;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handler.sendMessage(handler.obtainMessage(65536,
                noUpdate));
    }

    /**
     * 请求某人的动态
     */
    private void loadUserNews() {
        // Sends uid, the cursor and a page size of 10; LikeListCallback gets the reply.
        new DynamicLikeRequest(new LikeListCallback(this)).requestDynamicLikes(uid, lastFeedId,
                pageSize);
    }

    /**
     * 请求动态列表
     */
    final void requestNews(boolean loadCache) {
        // With loadCache, the cached "recommend" JSON is parsed first so items appear at once; a
        // blank or "[]" cache shows a loading dialog instead. Either way the network request
        // follows with the cursor, page size and filterType.
        if (loadCache) {
            String recommendJson = UserManager.getString("recommend");
            if (!StringUtils2.isEmpty(recommendJson)
                    && !recommendJson.equals("[]")) {
                // 先显示缓存的数据
                parseNewsJson(recommendJson, "recommend", true);
            } else {
                DialogUtils.showLoading(context, "加载中...");
            }
        }

        new DynamicGiftRequest(new GiftListCallback(this)).requestDynamicGifts(lastFeedId,
                pageSize,
                filterType);
    }

    /**
     * 是否重复
     */
    private boolean isDuplicate(NewsInfoBean info) {
        // Scans the whole list. An existing item with news_type 0 matches on feedId; any other
        // matches only on an equal news_loc_id above 0, so a local item with news_loc_id 0 never
        // counts as a duplicate.
        boolean result = false;
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).news_type == 0) {
                if (newsList.get(i).feedId == info.feedId) {
                    result = true;
                }
            } else {
                if (newsList.get(i).news_loc_id > 0 && newsList.get(i).news_loc_id == info
                        .news_loc_id) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 弹出菜单
     */
    public void showMenu(View v) {
        // The menu opens with the current filterType preselected; MenuCallback receives the
        // choice.
        new MenuPopDialog(context).setDefault(filterType)
                .setCallBack(new MenuCallback(this)).showAsDropDown(v);
    }

    public void openAddNews() {
        startActivity(new Intent(context, AddNewNewsActivity.class));
    }

    /**
     * 上传手机通讯录
     */
    public void showUploadContacts(boolean show) {
        // The dialog is shown whatever show is; the flag only goes to UploadContactsCallback.
        new UploadContactsDialog(context, R.style.dialog).setCallBack(new
                UploadContactsCallback(this, show)).show();
    }

    /**
     * 移除删除的动态
     */
    public void removeDeletedNews(Intent data) {
        // A missing "feedId" extra defaults to 0. Only the first matching item is removed, and
        // false is sent with message 65536 even when nothing matched.
        int feedId = data.getIntExtra("feedId", 0);
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).feedId == feedId) {
                newsList.remove(i);
                break;
            }
        }
        handler.sendMessage(handler.obtainMessage(
                65536, false));
    }
}
