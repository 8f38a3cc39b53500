package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.managers.SocketManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.service.SocketService;
import com.alnolor.yueyue.service.UpdateChatUserListService;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.backend.BackendServer;
import standin.backend.GroupEndpoints;
import standin.backend.Store;
import standin.chat.ChatServer;

/**
 * 聊天连接：对方发来的文字经长连接到达聊天界面与会话列表；群里两人互发消息；下拉取过记录后新到的消息在最下面；
 * 同一秒内的记录再次打开时依次分页；退出登录后长连接换成下一个登录的用户
 */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    private BackendServer server;

    private ChatServer chatServer;

    private ServiceController<SocketService> socketService;

    @Before
    public void setUp() throws IOException {
        server = Backend.start();
        chatServer = new ChatServer(server).start(0);
        LibConfig.getInstance().socketHost = "127.0.0.1";
        LibConfig.getInstance().socketPort = chatServer.port();
    }

    @After
    public void tearDown() {
        if (socketService != null) {
            socketService.destroy();
        }
        SocketManager.getInstance().close();
        DatabaseHolder.closeDatabase();
        chatServer.stop();
        server.stop();
    }

    /**
     * 运行界面启动的服务（Robolectric 只记录启动）
     */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String service = intent.getComponent().getClassName();
            if (service.equals(SocketService.class.getName())) {
                if (socketService == null) {
                    socketService = Robolectric.buildService(SocketService.class, intent).create();
                }
                socketService.withIntent(intent).startCommand(0, 1);
            } else if (service.equals(UpdateChatUserListService.class.getName())) {
                Robolectric.buildIntentService(UpdateChatUserListService.class, intent).create().handleIntent();
            }
        }
    }

    @Test
    public void textFromPeerReachesChatAndList() {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        SessionCache.currentUser.token = String.valueOf(me.uid);
        ChatPeer peer = new ChatPeer(server, "13800000002", "小红");

        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity list = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(list).setParent(box);
        Intent intent = new Intent().putExtra("oid", peer.user.uid + "").putExtra("nick", "小红");
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, intent).setup().get();
        runStartedServices();
        Backend.await(() -> chatServer.sessionsOf(me.uid).size() == 1);

        peer.sendText(me.uid, "晚上一起吃饭");
        Backend.await(() -> chat.chatItems.size() == 1);
        assertEquals("晚上一起吃饭", chat.chatItems.get(0).getContent());
        assertEquals(1, chat.chatItems.get(0).getBoxType());

        runStartedServices();
        Backend.await(() -> MessageMainActivityTest.rowOf(list, "小红") > 0);
        assertEquals("晚上一起吃饭", list.chatList.get(MessageMainActivityTest.rowOf(list, "小红")).lastMsg);
    }

    /**
     * 登录（长连接用用户号作凭证），打开主界面的消息页
     */
    private MessageMainActivity openMessageTab(Store.User me) {
        SessionCache.currentUser.token = String.valueOf(me.uid);
        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity list = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(list).setParent(box);
        return list;
    }

    /**
     * 点会话列表中的一项，打开聊天
     */
    private static ChatMainActivity openChat(MessageMainActivity list, String nick) {
        Backend.await(() -> MessageMainActivityTest.rowOf(list, nick) > 0);
        int row = MessageMainActivityTest.rowOf(list, nick);
        list.listView.performItemClick(null, row, row);
        return (ChatMainActivity) Screens.next(list);
    }

    @Test
    public void groupMembersExchangeMessages() {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        ChatPeer lily = new ChatPeer(server, "13800000002", "莉莉");
        me.friends.add(lily.user.uid);
        lily.user.friends.add(me.uid);
        lily.post("/group/create", "group_name=周末约饭&members=" + me.uid);
        GroupEndpoints.Group group = GroupEndpoints.of(server).groups.values().iterator().next();
        lily.sendToGroup(group.id, "大家好");

        ChatMainActivity chat = openChat(openMessageTab(me), "周末约饭");
        Backend.await(() -> chat.chatItems.size() == 1);
        assertEquals("大家好", chat.chatItems.get(0).getContent());
        assertEquals("莉莉", chat.chatItems.get(0).getGroupUserNick());
        runStartedServices();
        Backend.await(() -> chatServer.sessionsOf(me.uid).size() == 1);

        ((EditText) chat.findViewById(R.id.chat_input)).setText("我也在");
        chat.findViewById(R.id.btn_send_face).performClick();
        Backend.await(() -> chat.chatItems.size() == 2 && chat.chatItems.get(1).getStatus() == 1);
        assertTrue(lily.post("/chat/messages", "group_id=" + group.id).contains("我也在"));

        lily.sendToGroup(group.id, "周六见");
        Backend.await(() -> chat.chatItems.size() == 3);
        assertEquals("周六见", chat.chatItems.get(2).getContent());
    }

    @Test
    public void replyAfterHistoryPullShowsAtBottom() {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        ChatPeer peer = new ChatPeer(server, "13800000002", "小红");
        for (int i = 1; i <= 25; i++) {
            peer.sendText(me.uid, "第" + i + "条");
        }
        ChatMainActivity chat = openChat(openMessageTab(me), "小红");
        Backend.await(() -> chat.chatItems.size() == 20);

        // 连上后同步会话列表与各会话的最新消息
        AtomicBoolean synced = new AtomicBoolean();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synced.set(true);
            }
        }, new IntentFilter(ActionConstants.CHAT_LIST_ACTION));
        Backend.await(() -> {
            runStartedServices();
            return synced.get();
        });

        pull(chat);
        Backend.await(() -> chat.chatItems.size() == 25);
        assertEquals("第1条", chat.chatItems.get(0).getContent());

        peer.sendText(me.uid, "我到了");
        Backend.await(() -> chat.chatItems.size() == 26);
        assertEquals("我到了", chat.chatItems.get(25).getContent());
    }

    /**
     * 滑到最上面再下拉，取更早的记录
     */
    private static void pull(ChatMainActivity chat) {
        ListView list = chat.pullToRefresh.getRefreshableView();
        list.setSelection(0);
        // 第 0 行是下拉时显示的头部
        Backend.await(() -> list.getFirstVisiblePosition() <= 1);
        long t = SystemClock.uptimeMillis();
        chat.pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            chat.pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        chat.pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /**
     * 下拉后聊天界面显示 旧from 到 旧45，依次排列
     */
    private static void pullShows(ChatMainActivity chat, int from) {
        pull(chat);
        Backend.await(() -> chat.chatItems.size() == 46 - from);
        for (int i = from; i <= 45; i++) {
            assertEquals("旧" + i, chat.chatItems.get(i - from).getContent());
        }
    }

    @Test
    public void historyOfOneSecondIsReadAgainInOrder() throws InterruptedException {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        ChatPeer peer = new ChatPeer(server, "13800000002", "小明");
        // 45 条都在同一秒内发出（消息时间只到秒）
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        long second = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 45; i++) {
            peer.sendText(me.uid, "旧" + i);
        }
        assertEquals(second, System.currentTimeMillis() / 1000);
        MessageMainActivity list = openMessageTab(me);
        ChatMainActivity chat = openChat(list, "小明");
        runStartedServices();
        Backend.await(() -> chat.chatItems.size() == 20);
        pullShows(chat, 6);
        pullShows(chat, 1);
        chat.finish();

        // 再次打开：读本地记录
        ChatMainActivity again = openChat(list, "小明");
        Backend.await(() -> again.chatItems.size() == 20);
        assertEquals("旧26", again.chatItems.get(0).getContent());
        pullShows(again, 6);
        pullShows(again, 1);
        runStartedServices();
        Backend.await(() -> chatServer.sessionsOf(me.uid).size() == 1);
        peer.sendText(me.uid, "我到了");
        Backend.await(() -> again.chatItems.size() == 46);
        assertEquals("我到了", again.chatItems.get(45).getContent());
    }

    @Test
    public void logoutEndsTheConnectionAndTheNextUserSignsIn() {
        Store.User amei = Backend.signIn(server, "13800000011", "阿梅");
        Screens.awaitMainScreen(openMessageTab(amei).getParent());
        runStartedServices();
        Backend.await(() -> chatServer.sessionsOf(amei.uid).size() == 1);

        // 我的 → 设置 → 退出登录
        SettingMainActivity settings = Screens.launch(SettingMainActivity.class, new Intent());
        settings.findViewById(R.id.settingLoginOut).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> chatServer.sessionsOf(amei.uid).isEmpty());

        // 小林在同一部手机上登录
        Store.User lin = Backend.signIn(server, "13800000012", "小林");
        MessageMainActivity list = openMessageTab(lin);
        runStartedServices();
        Backend.await(() -> chatServer.sessionsOf(lin.uid).size() == 1);
        new ChatPeer(server, "13800000013", "老王").sendText(lin.uid, "你好小林");
        Backend.await(() -> {
            runStartedServices();
            return MessageMainActivityTest.rowOf(list, "老王") > 0;
        });
        assertTrue(chatServer.sessionsOf(amei.uid).isEmpty());
    }
}
