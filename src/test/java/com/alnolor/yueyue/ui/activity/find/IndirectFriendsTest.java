package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.message.ChatPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 找间接：好友的好友按性别、地区、年龄、标签过滤，加好友
 */
@RunWith(RobolectricTestRunner.class)
public class IndirectFriendsTest {

    private BackendServer server;
    private Store.User me;
    private Store.User near;
    private Store.User far;
    private Store.User friend;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "小明");
        friend = user("13800000002", "小红", 0);
        befriend(me, friend);
        near = user("13800000003", "张三", 1);
        near.lng = 116.40;
        near.lat = 39.90;
        far = user("13800000004", "李丽", 0);
        far.lng = 121.47;
        far.lat = 31.23;
        befriend(friend, near);
        befriend(friend, far);
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private Store.User user(String mobile, String nick, int sex) {
        Store.User user = server.store.newUser(mobile);
        user.nick = nick;
        user.sex = sex;
        return user;
    }

    private static void befriend(Store.User a, Store.User b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
    }

    private FindIndirectFriendsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindIndirectFriendsActivity.class).putExtra("nums", 2);
        FindIndirectFriendsActivity activity = Robolectric.buildActivity(FindIndirectFriendsActivity.class, intent).setup().get();
        Backend.await(() -> activity.friends.size() == 2);
        return activity;
    }

    @Test
    public void filterBySexAndAddFriend() {
        FindIndirectFriendsActivity activity = open();

        activity.findViewById(R.id.find_indirect_sex_male).performClick();
        Backend.await(() -> activity.friends.size() == 1);
        assertEquals("张三", activity.friends.get(0).getName());
        assertEquals(1, activity.friends.get(0).getMutualFriendsCount());

        View add = new View(activity);
        add.setId(R.id.indirect_friends_friends_btn_add);
        add.setTag(near.uid);
        new IndirectFriendsClickListener(activity).onClick(add);
        Backend.await(() -> activity.friends.get(0).isHasAdd());
        assertTrue(me.friends.contains(near.uid));
    }

    @Test
    public void areaFilterUsesRefreshedLocation() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("location_lat", "39.91").putString("location_lng", "116.41").commit();
        FindIndirectFriendsActivity activity = open();

        activity.findViewById(R.id.indirect_btn_filter).performClick();
        activity.areaGrid.performItemClick(null, 0, 0);
        activity.findViewById(R.id.indirect_area_refresh_loaction).performClick();
        Backend.await(() -> activity.friends.size() == 1);
        assertEquals("张三", activity.friends.get(0).getName());
    }

    @Test
    public void filterByAgeAndByTag() {
        int year = LocalDate.now().getYear();
        new ChatPeer(server, near).post("/update_user_info", "fields=%7B%22birth%22%3A%22" + (year - 40) + "-01-01%22%7D");
        new ChatPeer(server, far).post("/update_user_info", "fields=%7B%22birth%22%3A%22" + (year - 20) + "-01-01%22%7D");
        new ChatPeer(server, friend).post("/profile/add_tag", "uid=" + far.uid + "&title=%E5%90%83%E8%B4%A7");
        FindIndirectFriendsActivity activity = open();

        activity.findViewById(R.id.indirect_btn_filter).performClick();
        ((EditText) activity.findViewById(R.id.indirect_age_min)).setText("30");
        ((EditText) activity.findViewById(R.id.indirect_age_max)).setText("50");
        activity.findViewById(R.id.indirect_btn_ok).performClick();
        Backend.await(() -> activity.friends.size() == 1);
        assertEquals("张三", activity.friends.get(0).getName());

        activity.findViewById(R.id.indirect_btn_filter).performClick();
        activity.findViewById(R.id.indirect_btn_reset).performClick();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.indirect_tag_list);
        Backend.await(() -> tags.getChildCount() == 1);
        assertEquals("吃货", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        activity.findViewById(R.id.indirect_btn_ok).performClick();
        Backend.await(() -> activity.friends.size() == 1 && activity.friends.get(0).getName().equals("李丽"));
    }
}
