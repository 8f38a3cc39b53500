package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alnolor.yueyue.R;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 管理好友：按拼音字母排序、过滤、删除好友，没有好友时的提示页
 */
@RunWith(RobolectricTestRunner.class)
public class ManageFriendsTest {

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

    private Store.User friend(String mobile, String nick) {
        Store.User user = server.store.newUser(mobile);
        user.nick = nick;
        me.friends.add(user.uid);
        user.friends.add(me.uid);
        return user;
    }

    private static List<String> names(ManageFriendsActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.friendAdapter.getCount(); i++) {
            names.add(((ManageFriendsBean) activity.friendAdapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void friendsAreSortedByPinyinInitialAndFiltered() {
        friend("13800000002", "张三").sex = 1;
        friend("13800000003", "123");
        friend("13800000004", "Bob").sex = 1;
        friend("13800000005", "阿明");
        ManageFriendsActivity activity = Robolectric.buildActivity(ManageFriendsActivity.class).setup().get();
        Backend.await(() -> activity.friendList.size() == 4);

        assertEquals(List.of("阿明", "Bob", "张三", "123"), names(activity));
        assertEquals("共4个好友", activity.countText.getText().toString());
        // 字母栏：每个字母第一次出现的位置
        assertEquals(2, activity.friendAdapter.getPositionForLetter('Z'));
        assertEquals(-1, activity.friendAdapter.getPositionForLetter('C'));

        // 过滤：异性好友（我是女生）
        activity.filterPopup.getContentView().findViewById(R.id.filter_friends_btn_opposite).performClick();
        assertEquals(List.of("Bob", "张三"), names(activity));
        activity.filterPopup.getContentView().findViewById(R.id.filter_friends_btn_all).performClick();
        assertEquals(4, activity.friendAdapter.getCount());
    }

    @Test
    public void longPressDeletesFriend() {
        Store.User red = friend("13800000002", "小红");
        friend("13800000003", "张三");
        ManageFriendsActivity activity = Robolectric.buildActivity(ManageFriendsActivity.class).setup().get();
        Backend.await(() -> activity.friendList.size() == 2);

        int position = names(activity).indexOf("小红");
        activity.friendsListView.getOnItemLongClickListener().onItemLongClick(activity.friendsListView, null, position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.await(() -> activity.friendList.size() == 1);
        assertEquals(List.of("张三"), names(activity));
        assertEquals("共1个好友", activity.countText.getText().toString());
        assertFalse(me.friends.contains(red.uid));
        assertFalse(red.friends.contains(me.uid));
    }

    @Test
    public void withoutFriendsOpensNoFriendsPage() {
        ManageFriendsActivity activity = Robolectric.buildActivity(ManageFriendsActivity.class).setup().get();
        Backend.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoFriendsActivity.class.getName(), next.getComponent().getClassName());

        NoFriendsActivity noFriends = Robolectric.buildActivity(NoFriendsActivity.class, next).setup().get();
        assertEquals("管理好友", ((TextView) noFriends.findViewById(R.id.titleCenter)).getText().toString());
        noFriends.findViewById(R.id.no_friends_btn_add).performClick();
        assertEquals(AddFriendsActivity.class.getName(),
                shadowOf(noFriends).getNextStartedActivity().getComponent().getClassName());
    }
}
