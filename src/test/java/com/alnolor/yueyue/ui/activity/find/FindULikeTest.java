package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 猜你喜欢：喜欢、不喜欢、相互喜欢的配对、每天的次数和喜欢记录
 */
@RunWith(RobolectricTestRunner.class)
public class FindULikeTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private Store.User user(String mobile, String nick) {
        Store.User user = server.store.newUser(mobile);
        user.nick = nick;
        user.sex = 1;
        return user;
    }

    private static String topNick(FindULike activity) {
        return ((TextView) activity.topCardLayout.findViewById(R.id.top_user_nick)).getText().toString();
    }

    private static FindULike open() {
        FindULike activity = Robolectric.buildActivity(FindULike.class).setup().get();
        Backend.await(() -> !activity.userList.isEmpty() || activity.findViewById(R.id.find_u_fragment_empty).isShown());
        return activity;
    }

    /**
     * 服务器上今天剩下的次数
     */
    private static int leftToday() {
        Object[] result = new Object[1];
        ApiRequests.requestDetailCtx(null, new Handler(Looper.getMainLooper(), msg -> {
            result[0] = msg.obj;
            return true;
        }));
        Backend.await(() -> result[0] != null);
        try {
            return new JSONObject(((HttpResult) result[0]).data).getInt("left");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void mutualLikeIsMatchedAndShownInHistory() {
        Store.User me = Backend.signIn(server, "13800000001", "小红");
        Store.User ming = user("13800000002", "小明");
        // 小明先喜欢了小红
        Backend.signIn(server, ming.mobile, ming.nick);
        boolean[] sent = new boolean[1];
        ApiRequests.requestLongIntCtx(me.uid, 1, null, new Handler(Looper.getMainLooper(), msg -> sent[0] = true));
        Backend.await(() -> sent[0]);
        Backend.signIn(server, me.mobile, me.nick);

        FindULike activity = open();
        assertEquals("小明", topNick(activity));
        activity.likeButton.performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你和 小明 互相喜欢，去打个招呼吧", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ming.uid + "", chat.getStringExtra("oid"));

        // 记录：我喜欢的与相互喜欢的（同一个点击监听 500 毫秒内只响应一次）
        long clickable = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > clickable);
        activity.findViewById(R.id.titleRightButton).performClick();
        FindULikeHistoryActivity history = (FindULikeHistoryActivity) Screens.next(activity);
        Backend.await(() -> history.likeList.size() == 1 && history.matchList.size() == 1);
        assertEquals("小明", history.matchList.get(0).nickName);
        assertTrue(history.matchTabButton.isShown());

        // 从记录加好友
        ListView list = (ListView) history.viewPager.getChildAt(0).findViewById(R.id.find_u_like_history_lv)
                .findViewById(android.R.id.list);
        history.likeAdapter.getView(0, null, list).findViewById(R.id.item_like_user_chat).performClick();
        Backend.await(() -> "好友申请发送成功".equals(Screens.latestToast()));
        assertTrue(me.friends.contains(ming.uid));

        // 长按删除喜欢
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(list.getHeaderViewsCount()),
                list.getHeaderViewsCount(), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(history.likeList::isEmpty);
        FindULikeHistoryActivity again = Robolectric.buildActivity(FindULikeHistoryActivity.class).setup().get();
        Backend.await(() -> !again.matchTabButton.isShown());
        assertTrue(again.likeList.isEmpty());
    }

    @Test
    public void dislikeMovesToNextCard() {
        Backend.signIn(server, "13800000001", "小红");
        user("13800000002", "小明");
        user("13800000003", "张三");

        FindULike activity = open();
        assertEquals("小明", topNick(activity));
        assertEquals("10", ((TextView) activity.findViewById(R.id.find_u_today_num)).getText().toString());
        activity.notLikeButton.performClick();
        Backend.await(() -> "张三".equals(topNick(activity)));
        assertEquals("9", ((TextView) activity.findViewById(R.id.find_u_today_num)).getText().toString());

        // 不喜欢的人不再推荐
        FindULike again = open();
        assertEquals(1, again.userList.size());
        assertEquals("张三", topNick(again));
    }

    @Test
    public void dailyCountEndsTheCardsUntilTomorrow() {
        Backend.signIn(server, "13800000001", "小红");
        for (int i = 0; i < 11; i++) {
            user("1390000000" + i, "用户" + i);
        }
        FindULike activity = open();
        assertEquals(11, activity.userList.size());
        for (int i = 0; i < 10; i++) {
            activity.dislikeUser(true, 0);
        }
        Backend.await(() -> activity.findViewById(R.id.find_u_fragment_empty).isShown() && leftToday() == 0);
        assertEquals("已浏览完今天的推荐，今天你有0个喜欢",
                ((TextView) activity.findViewById(R.id.find_u_empty_info)).getText().toString());

        // 还有一个没看过的人，但今天的次数已用完
        FindULike again = open();
        assertTrue(again.userList.isEmpty());
        assertFalse(again.likeButton.isShown());
    }
}
