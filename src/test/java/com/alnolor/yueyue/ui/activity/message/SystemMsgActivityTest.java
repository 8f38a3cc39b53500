package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.GroupEndpoints;
import standin.backend.Store;

/**
 * 系统消息：同意好友申请成为好友；拒绝后申请作废并进入已读消息；同意一个认领即婉拒同一爆料的其他认领
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    private BackendServer server;

    private Store.User me;

    private ChatPeer lily;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "我");
        lily = new ChatPeer(server, "13800000002", "莉莉");
        // 我加好友需要验证，莉莉的添加成为好友申请
        new ChatPeer(server, me).post("/update_user_info", "fields=%7B%22addFriendMode%22%3A1%7D");
        lily.post("/profile/add_friend", "uid=" + me.uid);
    }

    @After
    public void tearDown() {
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    /**
     * 第 position 条消息的某个视图
     */
    private static View rowView(SystemMsgActivity activity, int position, int id) {
        return activity.adapter.getView(position, null, activity.listView).findViewById(id);
    }

    /**
     * 某人的认领在列表中的位置
     */
    private static int rowOf(SystemMsgActivity activity, long uid) {
        for (int i = 0; i < activity.msgList.size(); i++) {
            if (activity.msgList.get(i).type == GroupEndpoints.TYPE_CLAIM && activity.msgList.get(i).uid == uid) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void acceptFriendRequestFromMessageTab() {
        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity msg = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(msg).setParent(box);
        msg.listView.performItemClick(null, 1, 1);
        SystemMsgActivity system = (SystemMsgActivity) Screens.next(msg);
        Backend.await(() -> system.msgList.size() == 1);
        assertEquals("莉莉", ((TextView) rowView(system, 0, R.id.system_msg_nick)).getText().toString());
        assertEquals("请求加你为好友", ((TextView) rowView(system, 0, R.id.system_msg_content)).getText().toString());

        rowView(system, 0, R.id.system_msg_btn_accept).performClick();
        Backend.await(() -> system.msgList.get(0).acceptType == 1);
        assertTrue(me.friends.contains(lily.user.uid));
        assertEquals(View.GONE, rowView(system, 0, R.id.system_msg_btn_accept).getVisibility());
        assertEquals("已同意", ((TextView) rowView(system, 0, R.id.system_msg_result)).getText().toString());
        Backend.await(() -> GroupEndpoints.of(server).messages.get(0).status == 3);
        assertTrue(new ChatPeer(server, me).post("/find/friends", "uid=" + me.uid + "&type=2").contains("莉莉"));
    }

    @Test
    public void refusedRequestIsDroppedAndMovesToReadHistory() {
        SystemMsgActivity system = Screens.launch(SystemMsgActivity.class, null);
        Backend.await(() -> system.msgList.size() == 1);
        rowView(system, 0, R.id.system_msg_btn_refuse).performClick();
        Backend.await(() -> GroupEndpoints.of(server).messages.get(0).status == 4);
        assertTrue(lily.post("/user_profile", "uid=" + me.uid).contains("\"inviteStatus\":0"));
        assertTrue(!me.friends.contains(lily.user.uid));

        system.titleRightButton.performClick();
        SystemReadMsgActivity read = (SystemReadMsgActivity) Screens.next(system);
        Backend.await(() -> read.messages.size() == 1);
        View row = read.adapter.getView(0, null, read.listView);
        assertEquals("已拒绝", ((TextView) row.findViewById(R.id.system_msg_result)).getText().toString());
        assertEquals(View.GONE, read.noDataView.getVisibility());

        // 重新打开，未读消息里不再有它
        SystemMsgActivity again = Screens.launch(SystemMsgActivity.class, null);
        Backend.await(() -> again.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void agreeingOneClaimRefusesTheOthersOfThatBroke() {
        ChatPeer lucy = new ChatPeer(server, "13800000003", "露西");
        GroupEndpoints groups = GroupEndpoints.of(server);
        groups.addClaim(me.uid, lily.user.uid, "b1", "周末的聚会");
        groups.addClaim(me.uid, lucy.user.uid, "b1", "周末的聚会");
        SystemMsgActivity system = Screens.launch(SystemMsgActivity.class, null);
        Backend.await(() -> system.msgList.size() == 3);
        int lucyRow = rowOf(system, lucy.user.uid);
        int lilyRow = rowOf(system, lily.user.uid);
        assertEquals("认领了你的爆料：周末的聚会", ((TextView) rowView(system, lucyRow, R.id.system_msg_content)).getText().toString());

        rowView(system, lucyRow, R.id.system_msg_btn_accept).performClick();
        Backend.await(() -> system.msgList.get(lucyRow).aptClaim == 1);
        assertEquals(2, system.msgList.get(lilyRow).aptClaim);
        assertEquals("已拒绝", ((TextView) rowView(system, lilyRow, R.id.system_msg_result)).getText().toString());
        assertEquals(2, groups.messages.get(0).aptClaim);
        assertEquals(1, groups.messages.get(1).aptClaim);
    }
}
