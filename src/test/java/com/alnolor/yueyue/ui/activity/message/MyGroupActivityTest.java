package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.center.ProfileMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.backend.BackendServer;
import standin.backend.GroupEndpoints;
import standin.backend.Store;

/**
 * 我的群组：自己的群与最多两个推荐的群，点开进入群聊；加入不用验证的群，申请要验证的群并由群主在系统消息中同意
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    private BackendServer server;

    private Store.User me;

    private Store.User lily;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "我");
        lily = server.store.newUser("13800000002");
        lily.nick = "莉莉";
        me.friends.add(lily.uid);
        lily.friends.add(me.uid);
    }

    @After
    public void tearDown() {
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    private static ListView list(MyGroupActivity groups) {
        return (ListView) groups.findViewById(R.id.my_group_list);
    }

    /**
     * 第 position 行的“加入”按钮
     */
    private static View joinButton(MyGroupActivity groups, int position) {
        return list(groups).getAdapter().getView(position, null, list(groups)).findViewById(R.id.my_group_btn_join);
    }

    @Test
    public void createdGroupShowsInMyGroupsFromProfileCentre() {
        Store.User lucy = server.store.newUser("13800000003");
        lucy.nick = "露西";
        me.friends.add(lucy.uid);
        lucy.friends.add(me.uid);
        new ChatPeer(server, me).post("/group/create", "group_name=周末约饭&members=" + lily.uid + "," + lucy.uid);
        GroupEndpoints.of(server).newGroup(lily, "莉莉的群");

        ProfileMainActivity profile = Screens.launch(ProfileMainActivity.class, null);
        profile.findViewById(R.id.profile_right_icon6).performClick();
        MyGroupActivity groups = (MyGroupActivity) Screens.next(profile);
        Backend.await(() -> groups.visibleGroups.size() == 2 && groups.allGroups.size() == 1);
        assertEquals("周末约饭", groups.visibleGroups.get(0).name);
        assertEquals(3, groups.visibleGroups.get(0).friendsNum);
        assertEquals("莉莉的群", groups.visibleGroups.get(1).name);

        list(groups).performItemClick(null, 0, 0);
        Activity chat = Screens.next(groups);
        assertEquals(ChatMainActivity.class, chat.getClass());
        assertEquals(groups.visibleGroups.get(0).id, chat.getIntent().getIntExtra("group_id", 0));
    }

    @Test
    public void joinOpenGroupAndApplyToOneTheMasterAccepts() {
        GroupEndpoints.Group open = GroupEndpoints.of(server).newGroup(lily, "随便进");
        open.privilege = 0;
        GroupEndpoints.Group checked = GroupEndpoints.of(server).newGroup(lily, "要验证");
        MyGroupActivity groups = Screens.launch(MyGroupActivity.class, null);
        Backend.await(() -> groups.visibleGroups.size() == 2);

        joinButton(groups, 0).performClick();
        Backend.await(() -> groups.allGroups.size() == 1 && groups.visibleGroups.size() == 2);
        assertEquals("随便进", groups.allGroups.get(0).name);
        assertTrue(open.memberIds().contains(me.uid));

        joinButton(groups, 1).performClick();
        Backend.await(() -> "申请已发送，等待群主审核".equals(Screens.latestToast()));
        assertEquals(Arrays.asList(lily.uid), checked.memberIds());

        // 群主在系统消息中同意
        Backend.signIn(server, "13800000002", "莉莉");
        SystemMsgActivity system = Screens.launch(SystemMsgActivity.class, null);
        Backend.await(() -> system.msgList.size() == 1);
        assertEquals("要验证", system.msgList.get(0).groupName);
        system.adapter.getView(0, null, system.listView).findViewById(R.id.system_msg_btn_accept).performClick();
        Backend.await(() -> system.msgList.get(0).acceptType == 1);
        assertEquals(Arrays.asList(lily.uid, me.uid), checked.memberIds());
    }

    @Test
    public void groupTheMasterRemovedMeFromIsGoneOnReturn() {
        ChatPeer lilyPeer = new ChatPeer(server, lily);
        lilyPeer.post("/group/create", "group_name=莉莉的群&members=" + me.uid);
        int groupId = GroupEndpoints.of(server).groups.values().iterator().next().id;
        ActivityController<MyGroupActivity> controller = Robolectric.buildActivity(MyGroupActivity.class).setup();
        MyGroupActivity groups = controller.get();
        Backend.await(() -> groups.allGroups.size() == 1);

        lilyPeer.post("/group/remove_member", "group_id=" + groupId + "&uid=" + me.uid);
        controller.pause().resume();
        Backend.await(() -> groups.allGroups.isEmpty());
    }
}
