package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.SubmitUnrequitedLoveRequest;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 亲友暗恋：选人告白，互相暗恋，取消暗恋，暗恋我的人，最多 10 人
 */
@RunWith(RobolectricTestRunner.class)
public class UnrequitedLoveTest {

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

    private UnrequitedLoveActivity open(int candidates) {
        SessionCache.currentUser.contactUploadState = 1;
        UnrequitedLoveActivity activity = Robolectric.buildActivity(UnrequitedLoveActivity.class).setup().get();
        Backend.await(() -> activity.friendsLoaded && activity.loveMeLoaded && activity.candidateUsers.size() == candidates);
        return activity;
    }

    private static void pick(UnrequitedLoveActivity activity, int index) {
        ListView list = activity.refreshListView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount() + index, index);
    }

    @Test
    public void loveSubmittedBothWaysThenCancelled() {
        Store.User red = friend("13800000002", "小红");
        friend("13800000003", "张三");
        // 小红先暗恋了小明
        Backend.signIn(server, red.mobile, red.nick);
        boolean[] sent = new boolean[1];
        new SubmitUnrequitedLoveRequest(new HttpManager.RequestCallback() {
            @Override
            public void onResponse(int requestId, Object response) {
                sent[0] = true;
            }

            @Override
            public void onError(int requestId, HashMap<String, Object> error) {
            }
        }).submit(me.uid + "");
        Backend.await(() -> sent[0]);
        Backend.signIn(server, me.mobile, me.nick);

        UnrequitedLoveActivity activity = open(2);
        assertEquals(1, activity.loveMeFragment.getLoveCount());
        assertEquals("暗恋我的人（1）", ((TextView) activity.findViewById(R.id.love_me_count)).getText().toString());
        int index = activity.candidateUsers.get(0).nick.equals("小红") ? 0 : 1;
        pick(activity, index);
        assertEquals(1, activity.selectedUsers.size());
        activity.findViewById(R.id.unrequited_love_btn_submit).performClick();
        Backend.await(() -> activity.myLoveUsers.size() == 1);
        assertEquals("匿名告白发送成功！", Screens.latestToast());
        assertEquals(1, activity.candidateUsers.size());
        ListView myLoves = (ListView) activity.findViewById(R.id.my_love_list);
        assertEquals("互相喜欢", ((TextView) myLoves.getAdapter().getView(0, null, myLoves).findViewById(R.id.my_love_state))
                .getText().toString());

        // 暗恋我的人：点头像去聊天
        RecyclerView loveMe = (RecyclerView) activity.findViewById(R.id.love_me_list);
        Backend.await(() -> loveMe.getChildCount() == 1);
        loveMe.getChildAt(0).findViewById(R.id.love_me_user_avatar).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(red.uid + "", chat.getStringExtra("oid"));

        // 长按取消暗恋，小红回到可选的人里
        myLoves.getOnItemLongClickListener().onItemLongClick(myLoves, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> activity.myLoveUsers.isEmpty());
        assertEquals(2, activity.candidateUsers.size());
        UnrequitedLoveActivity again = open(2);
        assertTrue(again.myLoveUsers.isEmpty());
    }

    @Test
    public void moreThanTenPicksAreRefused() {
        for (int i = 0; i < 11; i++) {
            friend("1390000001" + i, "好友" + i);
        }
        UnrequitedLoveActivity activity = open(11);
        for (int i = 0; i < 11; i++) {
            pick(activity, i);
        }
        assertEquals("最多暗恋10人哦", Screens.latestToast());
        assertEquals(10, activity.selectedUsers.size());
        assertEquals(10, activity.selectedBox.getChildCount());
    }
}
