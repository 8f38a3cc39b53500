package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.BaiduPushManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.chat.ChatContact;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.baidu.android.pushservice.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import standin.backend.BackendServer;
import standin.backend.GroupEndpoints;
import standin.backend.Store;

/**
 * 群组：选好友建群、群设置（名称、简介、加入方式、只有群主能改）、群主移除与邀请成员、退群、群改名的推送
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private BackendServer server;

    private Store.User me;

    private ChatPeer lily;

    private ChatPeer lucy;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "我");
        lily = new ChatPeer(server, "13800000002", "莉莉");
        lucy = new ChatPeer(server, "13800000003", "露西");
        befriend(me, lily.user);
        befriend(me, lucy.user);
    }

    @After
    public void tearDown() {
        BaiduPushManager.getInstance().stop();
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    private static void befriend(Store.User a, Store.User b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
    }

    /**
     * master 用好友 members 建一个群，返回群
     */
    private GroupEndpoints.Group group(ChatPeer master, Store.User... members) {
        StringBuilder uids = new StringBuilder();
        for (Store.User u : members) {
            uids.append(uids.length() > 0 ? "," : "").append(u.uid);
        }
        master.post("/group/create", "group_name=周末约饭&members=" + uids);
        GroupEndpoints groups = GroupEndpoints.of(server);
        return groups.groups.get(groups.groups.size() + 1000);
    }

    private GroupSettingsActivity openSettings(GroupEndpoints.Group group) {
        GroupSettingsActivity settings = Screens.launch(GroupSettingsActivity.class,
                new Intent().putExtra("group_id", group.id));
        Backend.await(() -> settings.group.userList.size() == group.memberIds().size());
        return settings;
    }

    private static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void createGroupWithTwoFriendsFromMessageTab() {
        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity msg = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(msg).setParent(box);
        msg.findViewById(R.id.titleRightButton).performClick();
        AddGroupMemebersActivity add = (AddGroupMemebersActivity) Screens.next(msg);
        Backend.await(() -> add.friends.size() == 2);

        add.memberListView.performItemClick(null, 0, 0);
        add.memberListView.performItemClick(null, 1, 1);
        assertEquals("确定(2)", add.titleRightButton.getText().toString());
        add.titleRightButton.performClick();

        Activity chat = Screens.next(add);
        GroupEndpoints.Group group = GroupEndpoints.of(server).groups.values().iterator().next();
        assertEquals(ChatMainActivity.class, chat.getClass());
        assertEquals(group.id, chat.getIntent().getIntExtra("group_id", 0));
        assertEquals(me.uid, group.master);
        assertEquals(Arrays.asList(me.uid, lily.user.uid, lucy.user.uid), group.memberIds());
        assertTrue(group.title.contains("莉莉") && group.title.contains("露西"));
        assertTrue(server.store.files.containsKey(group.logo.substring("/files/".length())));
    }

    @Test
    public void masterRenamesAndChangesIntroAndPrivilege() {
        GroupEndpoints.Group group = group(new ChatPeer(server, me), lily.user);
        GroupSettingsActivity settings = openSettings(group);
        TextView name = (TextView) settings.findViewById(R.id.group_settings_group_name);
        assertEquals("周末约饭", name.getText().toString());

        name.performClick();
        EditGroupNameActivity editName = (EditGroupNameActivity) Screens.next(settings);
        editName.nameEdit.setText("  周日爬山 ");
        editName.titleRightButton.performClick();
        Backend.await(editName::isFinishing);
        assertEquals("周日爬山", group.title);
        assertEquals("周日爬山", name.getText().toString());

        settings.findViewById(R.id.group_settings_group_introduction).performClick();
        EditGroupIntroductionActivity editIntro = (EditGroupIntroductionActivity) Screens.next(settings);
        editIntro.introEdit.setText("早上八点出发");
        editIntro.titleRightButton.performClick();
        Backend.await(editIntro::isFinishing);
        assertEquals("早上八点出发", group.intro);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(editIntro).getResultIntent());
        assertEquals("早上八点出发", ((TextView) settings.findViewById(R.id.group_settings_group_introduction)).getText().toString());

        settings.findViewById(R.id.group_settings_group_privilege).performClick();
        EditGroupPrivilegeActivity editPrivilege = (EditGroupPrivilegeActivity) Screens.next(settings);
        ListView list = (ListView) editPrivilege.findViewById(R.id.edit_group_privilege);
        list.performItemClick(null, 0, 0);// 标题行不可选
        assertEquals(1, editPrivilege.selectedIndex);
        list.performItemClick(null, 3, 3);
        editPrivilege.titleRightButton.performClick();
        Backend.await(editPrivilege::isFinishing);
        assertEquals(2, group.privilege);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(editPrivilege).getResultIntent());
        assertEquals("不允许任何人加入", ((TextView) settings.findViewById(R.id.group_settings_group_privilege)).getText().toString());
    }

    @Test
    public void onlyTheMasterMayEdit() {
        GroupEndpoints.Group group = group(lily, me);
        GroupSettingsActivity settings = openSettings(group);
        assertEquals(View.GONE, settings.findViewById(R.id.group_settings_group_privilege_box).getVisibility());
        settings.findViewById(R.id.group_settings_group_name).performClick();
        settings.findViewById(R.id.group_settings_group_introduction).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());

        // 自己的设置可以改
        settings.findViewById(R.id.group_settings_group_show_nick_box).performClick();
        Backend.await(() -> settings.group.showNick == 1);
        assertFalse(settings.showNickCheck.isChecked());

        // 服务器也只认群主的修改
        assertTrue(new ChatPeer(server, me).post("/group/rename", "group_id=" + group.id + "&name=x").contains("-5"));
        assertTrue(new ChatPeer(server, me).post("/update_group", "group_id=" + group.id + "&privilege=0").contains("-5"));
        assertEquals("周末约饭", group.title);
    }

    @Test
    public void masterRemovesMemberAndInvitesAnother() {
        GroupEndpoints.Group group = group(new ChatPeer(server, me), lily.user);
        GroupSettingsActivity settings = openSettings(group);
        settings.findViewById(R.id.group_settings_group_members).performClick();
        GroupMembersActivity members = (GroupMembersActivity) Screens.next(settings);
        assertEquals(2, members.members.size());

        int row = members.members.get(0).getUid().equals(lily.user.uid + "") ? 0 : 1;
        members.listView.getOnItemLongClickListener().onItemLongClick(members.listView, null, row, row);
        confirmDialog();
        Backend.await(() -> members.members.size() == 1);
        assertEquals(Arrays.asList(me.uid), group.memberIds());
        Backend.await(() -> settings.group.userList.size() == 1);
        GroupEndpoints.SysMsg removed = GroupEndpoints.of(server).messages.get(0);
        assertEquals(lily.user.uid, removed.to);
        assertEquals(GroupEndpoints.TYPE_REMOVED, removed.type);

        // 邀请好友入群
        members.titleRightButton.performClick();
        AddGroupMemebersActivity add = (AddGroupMemebersActivity) Screens.next(members);
        Backend.await(() -> add.friends.size() == 2);
        int lucyRow = add.friends.get(0).getUid().equals(lucy.user.uid + "") ? 0 : 1;
        add.memberListView.performItemClick(null, lucyRow, lucyRow);
        add.titleRightButton.performClick();
        Backend.await(add::isFinishing);
        assertEquals(Arrays.asList(me.uid, lucy.user.uid), group.memberIds());
        shadowOf(members).receiveResult(shadowOf(members).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(2, members.members.size());
    }

    @Test
    public void memberLeavesAndMasterMayNot() {
        GroupEndpoints.Group group = group(lily, me);
        GroupSettingsActivity settings = openSettings(group);
        settings.findViewById(R.id.group_settings_group_leave).performClick();
        confirmDialog();
        Backend.await(settings::isFinishing);
        assertFalse(group.memberIds().contains(me.uid));

        // 群主不能退群
        GroupEndpoints.Group mine = group(new ChatPeer(server, me), lucy.user);
        GroupSettingsActivity masterSettings = openSettings(mine);
        masterSettings.findViewById(R.id.group_settings_group_leave).performClick();
        confirmDialog();
        Backend.await(() -> "群主不能退出群组".equals(Screens.latestToast()));
        assertFalse(masterSettings.isFinishing());
        assertTrue(mine.memberIds().contains(me.uid));
    }

    @Test
    public void groupNamePushRenamesGroupOnMemberScreens() {
        GroupEndpoints.Group group = group(lily, me);
        // 登录（取当前用户资料）时开始接收推送
        ApiRequests.requestByTypeId("13800000001", 0, J_Application.instance, new Handler(Looper.getMainLooper()));
        Backend.await(() -> PushManager.isPushEnabled(J_Application.instance));
        // 从群聊的通知打开群聊，再打开群设置
        ChatMainActivity chat = Screens.launch(ChatMainActivity.class,
                new Intent().putExtra("group_id", group.id).putExtra("nick", "周末约饭"));
        chat.titleRightButton.performClick();
        GroupSettingsActivity settings = (GroupSettingsActivity) Screens.next(chat);
        TextView name = (TextView) settings.findViewById(R.id.group_settings_group_name);
        Backend.await(() -> "周末约饭".equals(name.getText().toString()));

        lily.post("/group/rename", "group_id=" + group.id + "&name=周日爬山");
        PushManager.deliver(J_Application.instance, "{\"cmd\":303,\"group_id\":" + group.id + ",\"title\":\"周日爬山\"}");
        Backend.await(() -> "周日爬山".equals(name.getText().toString()));
        assertEquals("周日爬山", chat.titleCenter.getText().toString());
    }

    @Test
    public void readingAFriendsChatLeavesTheGroupsUnreadCount() {
        GroupEndpoints.Group group = group(lily, me);
        lily.sendToGroup(group.id, "大家好");
        lily.sendText(me.uid, "在吗");
        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity msg = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(msg).setParent(box);
        Backend.await(() -> MessageMainActivityTest.rowOf(msg, "莉莉") > 0 && MessageMainActivityTest.rowOf(msg, "周末约饭") > 0);
        assertEquals(1, msg.chatList.get(MessageMainActivityTest.rowOf(msg, "周末约饭")).count);

        // 最后在群里说话的莉莉也单独发来消息：读她的消息，群的未读数不变
        int row = MessageMainActivityTest.rowOf(msg, "莉莉");
        msg.listView.getOnItemClickListener().onItemClick(msg.listView, null, row, row);
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, shadowOf(msg).getNextStartedActivity()).setup().get();
        Backend.await(() -> chat.chatItems.size() == 1);
        int groupUnread = -1;
        for (ChatContact contact : msg.chatDb.queryChatListPage(0, 20)) {
            if (contact.getChatType() == 1) {
                groupUnread = contact.getUnreadCount();
            }
        }
        assertEquals(1, groupUnread);
    }
}
