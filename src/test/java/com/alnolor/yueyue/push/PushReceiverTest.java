package com.alnolor.yueyue.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alnolor.j_libs.managers.BaiduPushManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.BaseActivity;
import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.baidu.android.pushservice.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 推送：登录后开始接收；单聊推送发出通知，点开是那个聊天；被挤下线（331）即退出登录；不认识的 cmd 丢弃
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private BackendServer server;

    private Store.User me;

    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "我");
        // 登录（取当前用户资料）时开始接收推送
        ApiRequests.requestByTypeId("13800000001", 0, J_Application.instance, new Handler(Looper.getMainLooper()));
        Backend.await(() -> PushManager.isPushEnabled(J_Application.instance));
        notifications = shadowOf((NotificationManager) J_Application.instance.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        BaiduPushManager.getInstance().stop();
        server.stop();
    }

    private static void deliver(String json) {
        assertTrue(PushManager.deliver(J_Application.instance, json));
        Backend.await(() -> true);
    }

    @Test
    public void chatPushPostsNotificationThatOpensTheChat() {
        deliver("{\"cmd\":122,\"uid\":10002,\"nick\":\"小红\",\"avatars\":\"\",\"description\":\"周末有空吗\",\"msgcount\":1}");
        Backend.await(() -> notifications.getNotification(122) != null);
        Notification notification = notifications.getNotification(122);
        assertEquals("小红", shadowOf(notification).getContentTitle().toString());
        assertEquals("周末有空吗", shadowOf(notification).getContentText().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatMainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("10002", tap.getStringExtra("oid"));
        assertEquals("小红", tap.getStringExtra("nick"));
    }

    @Test
    public void kickedOfflinePushSignsOut() {
        BaseActivity box = Robolectric.buildActivity(BaseActivity.class).setup().get();
        deliver("{\"cmd\":331,\"from\":" + me.uid + "}");
        Backend.await(() -> shadowOf(box).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PushManager.isPushEnabled(J_Application.instance));
        assertNull(SessionCache.currentUser);
    }

    @Test
    public void unknownCommandIsDropped() {
        deliver("{\"cmd\":999,\"uid\":10002,\"nick\":\"小红\",\"description\":\"?\"}");
        assertEquals(0, notifications.size());
    }
}
