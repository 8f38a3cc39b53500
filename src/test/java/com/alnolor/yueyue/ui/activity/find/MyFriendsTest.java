package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 好友关系网：一页一个好友和他的五个好友，前后切换，加好友的好友
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {

    private BackendServer server;
    private Store.User me;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "小明");
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private Store.User friendOf(Store.User of, String mobile, String nick) {
        Store.User user = server.store.newUser(mobile);
        user.nick = nick;
        of.friends.add(user.uid);
        user.friends.add(of.uid);
        return user;
    }

    private static List<String> nicks(Fragment page) {
        List<String> nicks = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            int id = page.getResources().getIdentifier("news_main_friends_nick_0" + i, "id", page.getContext().getPackageName());
            nicks.add(((TextView) page.getView().findViewById(id)).getText().toString());
        }
        return nicks;
    }

    @Test
    public void friendsWithTheirFriendsPageByPage() {
        Store.User red = friendOf(me, "13800000002", "小红");
        friendOf(me, "13800000003", "张三");
        for (int i = 1; i <= 6; i++) {
            friendOf(red, "1390000000" + i, "朋友" + i);
        }
        SessionCache.currentUser.friendCount = 2;

        MyFriendsActivity activity = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.news_main_friends_vp);
        TextView nick = (TextView) activity.findViewById(R.id.news_main_friends_nick_name);
        Backend.await(() -> pager.getAdapter().getCount() == 2);
        assertEquals("小红的好友", nick.getText().toString());
        Fragment redPage = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Backend.await(() -> "朋友5".equals(nicks(redPage).get(4)));
        assertEquals(List.of("朋友1", "朋友2", "朋友3", "朋友4", "朋友5"), nicks(redPage));

        // 下一个好友：张三没有别的好友
        activity.findViewById(R.id.news_main_map_right_button).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("张三的好友", nick.getText().toString());
        Fragment zhangPage = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        Backend.await(() -> "请求介绍".equals(nicks(zhangPage).get(0)));
        activity.findViewById(R.id.news_main_map_left_button).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("已经是第一个好友了", Screens.latestToast());

        // 加好友的好友
        int id = redPage.getResources().getIdentifier("news_main_friends_nick_01", "id", activity.getPackageName());
        redPage.getView().findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.map_other_user_add_friends).performClick();
        Backend.await(() -> !dialog.isShowing());
        assertEquals("好友申请已发送，等待对方接受", Screens.latestToast());
        assertTrue(me.friends.contains(server.store.userByMobile("13900000001").uid));
    }
}
