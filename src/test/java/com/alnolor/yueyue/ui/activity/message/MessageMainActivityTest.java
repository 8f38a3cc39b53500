package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnolor.j_libs.managers.BaiduPushManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.find.NoFriendsActivity;
import com.baidu.android.pushservice.PushManager;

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
 * 消息页：服务器上的会话显示在列表中，主界面显示未读数（删除会话后重新统计，收到聊天推送时刷新），长按删除会话，
 * 没有好友时发起群聊去加好友
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMainActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        BaiduPushManager.getInstance().stop();
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    /**
     * 某人的会话在列表中的位置，没有为 -1
     */
    static int rowOf(MessageMainActivity msg, String nick) {
        for (int i = 2; i < msg.chatList.size(); i++) {
            if (nick.equals(msg.chatList.get(i).nickName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listShowsUnreadChatAndDeletesIt() {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        ChatPeer peer = new ChatPeer(server, "13800000002", "小红");
        peer.sendText(me.uid, "周末有空吗");

        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity msg = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        // Robolectric 的 getParent() 不认 LocalActivityManager 设的父界面
        shadowOf(msg).setParent(box);
        Backend.await(() -> rowOf(msg, "小红") > 0);
        int row = rowOf(msg, "小红");
        assertEquals("周末有空吗", msg.chatList.get(row).lastMsg);
        assertEquals(1, msg.chatList.get(row).count);
        TextView badge = (TextView) box.findViewById(R.id.global_menu_box_msg_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        msg.listView.getOnItemLongClickListener().onItemLongClick(msg.listView, null, row, row);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> rowOf(msg, "小红") < 0);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, msg.chatDb.countChatListRange(peer.user.uid + "", "", 0, 0));
        assertFalse(new ChatPeer(server, me).post("/chat/list", "page=1").contains("小红"));

        // 发起群聊：没有好友时去添加好友
        msg.findViewById(R.id.titleRightButton).performClick();
        Backend.await(() -> shadowOf(msg).peekNextStartedActivity() != null);
        assertEquals(NoFriendsActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatPushRefreshesBadge() {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        // 登录（取当前用户资料）时开始接收推送
        ApiRequests.requestByTypeId("13800000001", 0, J_Application.instance, new Handler(Looper.getMainLooper()));
        Backend.await(() -> PushManager.isPushEnabled(J_Application.instance));
        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity msg = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(msg).setParent(box);
        Backend.await(() -> rowOf(msg, "乐聚小助手-Yoyo") > 0);
        TextView badge = (TextView) box.findViewById(R.id.global_menu_box_msg_count);
        assertEquals(View.GONE, badge.getVisibility());

        ChatPeer peer = new ChatPeer(server, "13800000002", "小红");
        peer.sendText(me.uid, "在吗");
        PushManager.deliver(J_Application.instance, "{\"cmd\":122,\"uid\":" + peer.user.uid
                + ",\"nick\":\"小红\",\"description\":\"在吗\",\"msgcount\":1}");
        Backend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals("在吗", msg.chatList.get(rowOf(msg, "小红")).lastMsg);

        // 好友申请的推送：系统消息一行显示未读数，标签上的数随之增加
        new ChatPeer(server, me).post("/update_user_info", "fields=%7B%22addFriendMode%22%3A1%7D");
        peer.post("/profile/add_friend", "uid=" + me.uid);
        PushManager.deliver(J_Application.instance, "{\"cmd\":305,\"uid\":" + peer.user.uid
                + ",\"nick\":\"小红\",\"description\":\"请求加你为好友\",\"msgcount\":1}");
        Backend.await(() -> "2".contentEquals(badge.getText()));
        assertEquals(1, msg.chatList.get(1).count);
    }
}
