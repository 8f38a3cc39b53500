package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.managers.SocketManager;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.service.SocketService;
import com.alnolor.yueyue.service.UpdateChatUserListService;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;

import standin.backend.BackendServer;
import standin.backend.Store;
import standin.chat.ChatServer;

/**
 * 聊天连接：对方发来的文字经长连接到达聊天界面与会话列表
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
}
