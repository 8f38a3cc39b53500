package com.alnolor.yueyue.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.service.UploadNewsService;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.activity.news.AddNewNewsActivity;
import com.alnolor.yueyue.ui.activity.news.NewsDetailActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMsgActivity;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.NewsEndpoints;
import standin.backend.Store;

/**
 * 动态标签：发动态、评论回复、赞、附近的人、新消息、活动与广告，都从主界面的“动态”标签进入
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private BackendServer server;
    private NewsEndpoints news;
    private Store.User me;
    private Store.User friend;

    @Before
    public void setUp() {
        server = Backend.start();
        DatabaseHolder.closeDatabase();
        news = NewsEndpoints.of(server);
        me = Backend.signIn(server, "13800000081", "我");
        friend = server.store.newUser("13800000082");
        friend.nick = "小明";
        me.friends.add(friend.uid);
        friend.friends.add(me.uid);
        // 登录时服务器给出的好友数
        SessionCache.currentUser.friendCount = me.friends.size();
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private MainBoxActivity main;

    /**
     * 主界面的动态标签，切到其中一页
     */
    private NewsMainActivity newsTab(int page) {
        main = Screens.launch(MainBoxActivity.class, new Intent());
        NewsMainActivity tab = (NewsMainActivity) main.getLocalActivityManager().getActivity("news");
        tab.findViewById(page).performClick();
        return tab;
    }

    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * 写一条带一张照片的动态并发布，运行界面启动的上传服务
     */
    private static void post(AddNewNewsActivity add, File file, String text) {
        add.findViewById(R.id.addNewsSelectAlbum).performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getAbsolutePath());
        shadowOf(add).receiveResult(scan, 100, new Intent().putStringArrayListExtra("show_image_result_data", chosen));
        ((EditText) add.findViewById(R.id.addNewsContent)).setText(text);
        add.titleRightButton.performClick();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UploadNewsService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(UploadNewsService.class, started).create().startCommand(0, 1);
    }

    private NewsEndpoints.Post friendPost(String content) {
        NewsEndpoints.Post post = new NewsEndpoints.Post();
        post.feedId = 7;
        post.uid = friend.uid;
        post.content = content;
        post.time = System.currentTimeMillis();
        news.posts.add(post);
        return post;
    }

    private static boolean listed(NewsMainFragment feed, String content) {
        for (NewsInfoBean bean : feed.newsList) {
            if (content.equals(bean.content) && bean.news_type != 1) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void postedNewsWithPhotoShowsInTheFeed() throws IOException {
        NewsMainActivity tab = newsTab(R.id.news_main_tab2);
        tab.titleRightButton.performClick();
        AddNewNewsActivity add = (AddNewNewsActivity) Screens.next(main);
        post(add, photo("sea.png"), "去海边了");

        Backend.await(() -> news.posts.size() == 1);
        assertEquals("去海边了", news.posts.get(0).content);
        assertEquals(1, news.posts.get(0).pids.size());
        Backend.await(() -> listed(tab.newsMainFragment, "去海边了"));
        assertTrue(DatabaseHolder.getDatabase().queryPublishNews().isEmpty());
    }

    /**
     * 记下请求的结果
     */
    static class Result implements com.alnolor.j_libs.managers.HttpManager.RequestCallback {
        Object value;

        @Override
        public void onResponse(int requestId, Object result) {
            value = result;
        }

        @Override
        public void onError(int requestId, java.util.HashMap<String, Object> error) {
        }
    }

    @Test
    public void newsForOneFriendGroupIsSeenOnlyByItsMembers() throws IOException {
        Store.User other = server.store.newUser("13800000083");
        me.friends.add(other.uid);
        other.friends.add(me.uid);
        // 分组“同事”里只有小明
        Result created = new Result();
        new com.alnolor.yueyue.request.CreateGroupRequest(created).submitCreateGroup("同事");
        Backend.await(() -> created.value != null);
        Result added = new Result();
        new com.alnolor.yueyue.request.FriendsGroupAddRequest(added).submitFriendsGroupAdd(friend.uid + "", (String) created.value);
        Backend.await(() -> added.value != null);

        AddNewNewsActivity add = Robolectric.buildActivity(AddNewNewsActivity.class).setup().get();
        add.findViewById(R.id.addNewsAuthButton).performClick();
        Intent pick = shadowOf(add).peekNextStartedActivity();
        com.alnolor.yueyue.ui.activity.news.NewsLookAuthActivity auth =
                (com.alnolor.yueyue.ui.activity.news.NewsLookAuthActivity) Screens.next(add);
        ListView groups = (ListView) auth.findViewById(R.id.newsLookAuthGroupList);
        Backend.await(() -> groups.getAdapter().getCount() == 1);
        groups.performItemClick(null, 0, 0);
        auth.titleLeftButton.performClick();
        shadowOf(add).receiveResult(pick, shadowOf(auth).getResultCode(),
                shadowOf(auth).getResultIntent());
        assertEquals("部分好友可见", ((TextView) add.findViewById(R.id.addNewsAuthButton)).getText().toString());
        post(add, photo("team.png"), "团建");
        Backend.await(() -> news.posts.size() == 1);

        NewsEndpoints.Post open = friendPost("所有好友可见");
        open.uid = me.uid;

        // 小明的动态里有这条，小红的只有所有好友可见的那条
        Backend.signIn(server, friend.mobile, friend.nick);
        SessionCache.currentUser.friendCount = 1;
        NewsMainFragment feedOfFriend = newsTab(R.id.news_main_tab2).newsMainFragment;
        Backend.await(() -> listed(feedOfFriend, "团建") && listed(feedOfFriend, "所有好友可见"));
        // 小明退出，小红登录
        com.alnolor.yueyue.utils.StringUtils2.clearUserData();
        Backend.signIn(server, other.mobile, "小红");
        SessionCache.currentUser.friendCount = 1;
        NewsMainFragment feedOfOther = newsTab(R.id.news_main_tab2).newsMainFragment;
        Backend.await(() -> listed(feedOfOther, "所有好友可见"));
        assertFalse(listed(feedOfOther, "团建"));
    }

    @Test
    public void emptyPostIsRefusedAndFailedUploadIsSentLater() throws IOException {
        AddNewNewsActivity add = Robolectric.buildActivity(AddNewNewsActivity.class).setup().get();
        add.titleRightButton.performClick();
        assertEquals("请输入动态内容或添加图片", Screens.latestToast());
        assertFalse(add.isFinishing());

        // 空文件：服务器拒收照片，动态留在本地
        File broken = photo("broken.png");
        new FileOutputStream(broken).close();
        post(add, broken, "第一条");
        Backend.await(() -> {
            synchronized (server.store) {
                return server.store.files.values().stream().anyMatch(f -> f.name.equals("broken.png"));
            }
        });
        assertTrue(news.posts.isEmpty());
        assertEquals(1, DatabaseHolder.getDatabase().queryPublishNews().size());

        // 照片修好后再发一条：上传服务把留下的一条也发出去
        photo("broken.png");
        post(Robolectric.buildActivity(AddNewNewsActivity.class).setup().get(), photo("b.png"), "第二条");
        Backend.await(() -> news.posts.size() == 2);
        Backend.await(() -> DatabaseHolder.getDatabase().queryPublishNews().isEmpty());
        assertEquals("第一条", news.posts.get(0).content);
    }

    @Test
    public void newsAfterARefusedOneIsStillSent() throws IOException {
        File broken = photo("broken.png");
        new FileOutputStream(broken).close();
        post(Robolectric.buildActivity(AddNewNewsActivity.class).setup().get(), broken, "第一条");
        Backend.await(() -> {
            synchronized (server.store) {
                return server.store.files.values().stream().anyMatch(f -> f.name.equals("broken.png"));
            }
        });

        // 留下的一条照片仍坏：它再次被拒，随后的一条照常发出
        post(Robolectric.buildActivity(AddNewNewsActivity.class).setup().get(), photo("b.png"), "第二条");
        Backend.await(() -> news.posts.size() == 1);
        assertEquals("第二条", news.posts.get(0).content);
        Backend.await(() -> DatabaseHolder.getDatabase().queryPublishNews().size() == 1);
    }

    /**
     * 动态列表中一条的视图
     */
    private static View item(NewsMainFragment feed, int position) {
        return feed.adapter.getView(position, null, feed.listView);
    }

    private void send(String text) {
        Backend.await(() -> main.inputEditText.isShown());
        main.inputEditText.setText(text);
        main.findViewById(R.id.main_box_input_box).findViewById(R.id.btn_setting_msg).performClick();
    }

    @Test
    public void commentReplyLikeAndUnlikeFromTheFeed() {
        NewsEndpoints.Post post = friendPost("周末爬山");
        NewsMainActivity tab = newsTab(R.id.news_main_tab2);
        NewsMainFragment feed = tab.newsMainFragment;
        Backend.await(() -> listed(feed, "周末爬山"));

        item(feed, 0).findViewById(R.id.itemNewsPraise).performClick();
        Backend.await(() -> post.praises.contains(me.uid));
        item(feed, 0).findViewById(R.id.itemNewsPraise).performClick();
        Backend.await(() -> post.praises.isEmpty());

        item(feed, 0).findViewById(R.id.itemNewsComment).performClick();
        send("我也去");
        Backend.await(() -> feed.newsList.get(0).comment.size() == 1);
        assertEquals("我也去", post.comments.get(0).content);
        assertEquals(me.uid, post.comments.get(0).uid);

        // 点评论内容回复它
        LinearLayout comments = (LinearLayout) item(feed, 0).findViewById(R.id.itemNewsCommentBox);
        TextView first = (TextView) comments.getChildAt(0);
        Spanned text = (Spanned) first.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(first);
        send("几点出发");
        Backend.await(() -> post.comments.size() == 2);
        assertEquals(post.comments.get(0).id, post.comments.get(1).reply.id);
    }

    @Test
    public void oneUsersFeedFromTheirProfileCommentsThroughItsOwnBox() {
        friend.sex = 1;
        NewsEndpoints.Post post = friendPost("周末去钓鱼");
        NewsEndpoints.Post mine = friendPost("我的动态");
        mine.feedId = 8;
        mine.uid = me.uid;
        ProfileViewActivity profile = Screens.launch(ProfileViewActivity.class, new Intent().putExtra("uid", friend.uid));
        Backend.await(() -> Screens.visibleTexts(profile).contains("小明"));
        profile.findViewById(R.id.profile_news_box).performClick();
        NewsMainActivity feedOfHim = (NewsMainActivity) Screens.next(profile);
        NewsMainFragment feed = feedOfHim.newsMainFragment;
        Backend.await(() -> listed(feed, "周末去钓鱼"));
        assertEquals(1, feed.newsList.size());
        assertEquals("他的动态", feedOfHim.titleCenter.getText().toString());

        item(feed, 0).findViewById(R.id.itemNewsComment).performClick();
        Backend.await(() -> feedOfHim.findViewById(R.id.news_global_edittext_box).isShown());
        feedOfHim.msgInput.setText("赞");
        feedOfHim.findViewById(R.id.btn_setting_msg).performClick();
        Backend.await(() -> feed.newsList.get(0).comment.size() == 1);
        assertEquals("赞", post.comments.get(0).content);
    }

    @Test
    public void nearbyListsUsersByDistanceAndTheFilterNarrowsThem() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("location_lat", "31.20").putString("location_lng", "121.40").commit();
        J_Application.refreshLocation();
        Backend.await(() -> me.lat != 0);
        Map<String, double[]> places = new LinkedHashMap<>();
        places.put("远的她", new double[]{31.60, 121.40});
        places.put("近的她", new double[]{31.21, 121.40});
        places.put("中间的她", new double[]{31.30, 121.40});
        int n = 0;
        for (Map.Entry<String, double[]> place : places.entrySet()) {
            Store.User user = server.store.newUser("1390000000" + n++);
            user.nick = place.getKey();
            user.sex = 0;
            user.lat = place.getValue()[0];
            user.lng = place.getValue()[1];
        }

        NewsMainActivity tab = newsTab(R.id.news_main_tab4);
        NearbyMainFragment nearby = tab.nearbyMainFragment;
        Backend.await(() -> nearby.users.size() == 3);
        assertEquals("近的她", nearby.users.get(0).nick);
        assertEquals("中间的她", nearby.users.get(1).nick);
        assertEquals("远的她", nearby.users.get(2).nick);

        // 筛选：5 公里内
        tab.titleLeftButton.performClick();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.dialogNearbyDistance2).performClick();
        filter.findViewById(R.id.dialogNearbyOk).performClick();
        Backend.await(() -> nearby.users.size() == 1);
        NearbyUserInfoBean near = nearby.users.get(0);
        assertEquals("近的她", near.nick);

        // 点一个人打开其资料
        ListView list = (ListView) tab.findViewById(R.id.nearbyListView).findViewById(android.R.id.list);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Long.parseLong(near.uid), profile.getLongExtra("uid", 0));
    }

    @Test
    public void newsMessageOpensItsNewsAndIsMarkedRead() {
        NewsEndpoints.Post mine = new NewsEndpoints.Post();
        mine.feedId = 9;
        mine.uid = me.uid;
        mine.content = "我的动态";
        news.posts.add(mine);
        NewsEndpoints.NewsMessage message = new NewsEndpoints.NewsMessage();
        message.iid = "m1";
        message.toUid = me.uid;
        message.fromUid = friend.uid;
        message.type = 40;
        message.feedId = 9;
        message.title = "评论了你的动态：好看";
        news.messages.add(message);

        NewsMainActivity tab = newsTab(R.id.news_main_tab2);
        TextView count = (TextView) tab.findViewById(R.id.msgCountWarmInfo);
        Backend.await(() -> "新消息：1".equals(count.getText().toString()) && count.isShown());
        count.performClick();
        NewsMsgActivity messages = (NewsMsgActivity) Screens.next(main);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) messages.findViewById(R.id.newsMsgListView))
                .getRefreshableView();
        Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);

        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("feedId", 0));
        Backend.await(() -> message.read);
        assertTrue(messages.isFinishing());
    }

    @Test
    public void eventRowOpensItsWebPage() {
        NewsMainActivity tab = newsTab(R.id.news_main_tab5);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) tab.findViewById(R.id.actListView))
                .getRefreshableView();
        ActMainFragment events = tab.actMainFragment;
        Backend.await(() -> events.actList.size() > 0);
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertFalse(web.getStringExtra("params_url").isEmpty());
    }

    @Test
    public void bannerAdInTheFeedOpensItsPageAndCountsTheClick() {
        friendPost("周末爬山");
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", "41");
        ad.put("position", 0);
        ad.put("url", "");
        ad.put("skip_url", "https://yueyue.example/ad41");
        news.listAds.put("1", new ArrayList<>(java.util.Collections.singletonList(ad)));

        NewsMainFragment feed = newsTab(R.id.news_main_tab2).newsMainFragment;
        Backend.await(() -> listed(feed, "周末爬山")
                && item(feed, 0).findViewById(R.id.adViewPagerBox) != null
                && item(feed, 0).findViewById(R.id.adViewPagerBox).getVisibility() == View.VISIBLE);
        View board = item(feed, 0).findViewById(R.id.adViewPagerBox);
        com.alnolor.yueyue.ui.views.CustomViewPager pager = (com.alnolor.yueyue.ui.views.CustomViewPager) board.findViewById(R.id.adViewPager);
        View page = (View) pager.getAdapter().instantiateItem(new android.widget.FrameLayout(main), 0);
        page.findViewById(R.id.ad_vp_image).performClick();
        Backend.await(() -> news.adActions.contains("41:350"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("https://yueyue.example/ad41", web.getStringExtra("params_url"));
    }

    @Test
    public void popupAdOfTheTabOpensItsPageAndCountsTheClick() {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", "31");
        ad.put("type", "3");
        ad.put("interval", "1");
        ad.put("pic_url", "");
        ad.put("skip_url", "https://yueyue.example/ad31");
        news.popupAds.put(3, ad);

        newsTab(R.id.news_main_tab4);
        final android.app.Dialog[] shown = new android.app.Dialog[1];
        Backend.await(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.dialog_adver_img) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        shown[0].findViewById(R.id.dialog_adver_img).performClick();
        Backend.await(() -> news.adActions.contains("31:350"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://yueyue.example/ad31", web.getStringExtra("params_url"));
    }
}
