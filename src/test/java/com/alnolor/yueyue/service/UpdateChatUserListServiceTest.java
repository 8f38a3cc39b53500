package com.alnolor.yueyue.service;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.db.NewsDatabase;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 聊天同步：会话列表与每个会话的最新消息存入本地，然后广播有未读消息的会话数
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateChatUserListServiceTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    /**
     * 另一个用户调用聊天接口
     */
    private void send(Store.User from, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + "/chat/send"))
                .header("Cookie", "sid=" + server.store.openSession(from))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void chatsAndLatestMessagesAreSavedThenBroadcast() throws Exception {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        Store.User a = server.store.newUser("13800000002");
        a.nick = "小红";
        Store.User b = server.store.newUser("13800000003");
        b.nick = "小明";
        send(a, "oid=" + me.uid + "&msgtype=0&content=" + URLEncoder.encode("你好", StandardCharsets.UTF_8));
        String sword = "{\"id\":2,\"description\":\"你更喜欢哪个季节？\",\"isready\":1,\"myoption\":1,"
                + "\"answer\":[{\"oid\":1,\"description\":\"春天\"},{\"oid\":2,\"description\":\"夏天\"}]}";
        send(b, "oid=" + me.uid + "&msgtype=8&content=" + URLEncoder.encode("你更喜欢哪个季节？", StandardCharsets.UTF_8)
                + "&ext=" + URLEncoder.encode(sword, StandardCharsets.UTF_8));

        AtomicInteger count = new AtomicInteger(-1);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count.set(intent.getIntExtra("count", -1));
            }
        }, new IntentFilter(ActionConstants.CHAT_LIST_ACTION));
        Robolectric.buildIntentService(UpdateChatUserListService.class, new Intent()).create().handleIntent();
        Backend.await(() -> count.get() >= 0);

        assertEquals(2, count.get());
        NewsDatabase db = DatabaseHolder.getDatabase();
        // 两人的会话与聊天助手的欢迎
        assertEquals(3, db.queryChatListPage(0, 20).size());
        ChatItem text = db.queryChatItemByTime(1, 0);
        assertEquals("你好", text.getContent());
        assertEquals("text/plain", text.getMimeType());
        assertEquals(String.valueOf(a.uid), text.getContactId());
        ChatItem question = db.queryChatItemByTime(2, 0);
        assertEquals("sincereWord/text", question.getMimeType());
        assertEquals("你更喜欢哪个季节？", question.getContent());
        assertEquals("1", question.getFilePath());
    }

    @Test
    public void answerWithoutExtensionIsSkipped() throws Exception {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        Store.User a = server.store.newUser("13800000002");
        Store.User b = server.store.newUser("13800000003");
        send(a, "oid=" + me.uid + "&msgtype=0&content=" + URLEncoder.encode("你好", StandardCharsets.UTF_8));
        send(b, "oid=" + me.uid + "&msgtype=9&content=" + URLEncoder.encode("春天", StandardCharsets.UTF_8));

        AtomicInteger count = new AtomicInteger(-1);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count.set(intent.getIntExtra("count", -1));
            }
        }, new IntentFilter(ActionConstants.CHAT_LIST_ACTION));
        Robolectric.buildIntentService(UpdateChatUserListService.class, new Intent()).create().handleIntent();
        Backend.await(() -> count.get() >= 0);

        assertEquals(2, count.get());
        assertEquals("你好", DatabaseHolder.getDatabase().queryChatItemByTime(1, 0).getContent());
    }
}
