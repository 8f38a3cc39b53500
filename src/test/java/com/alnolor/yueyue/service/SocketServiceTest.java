package com.alnolor.yueyue.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.managers.SocketManager;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;

import standin.backend.BackendServer;
import standin.backend.Store;
import standin.chat.ChatServer;

/**
 * 聊天连接的保持：登录后按闹钟发心跳；连接断开后，下次闹钟检查时重连
 */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    private BackendServer server;

    private ChatServer chatServer;

    private ServiceController<SocketService> controller;

    @Before
    public void setUp() throws IOException {
        server = Backend.start();
        chatServer = new ChatServer(server).start(0);
        LibConfig.getInstance().socketHost = "127.0.0.1";
        LibConfig.getInstance().socketPort = chatServer.port();
        controller = Robolectric.buildService(SocketService.class).create();
    }

    @After
    public void tearDown() {
        controller.destroy();
        chatServer.stop();
        server.stop();
    }

    /**
     * 闹钟到时：检查连接
     */
    private void alarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(5 * 60 * 1000, alarm.interval);
        controller.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 1);
    }

    @Test
    public void heartbeatWhileConnectedAndReconnectAfterDrop() {
        Store.User me = Backend.signIn(server, "13800000001", "我");
        SessionCache.currentUser.token = String.valueOf(me.uid);
        SocketService service = controller.get();
        // 网络可用：开始每5分钟检查一次
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Backend.await(() -> true);
        alarm();
        Backend.await(() -> service.heartbeatEnabled);
        assertEquals(1, chatServer.sessionsOf(me.uid).size());

        alarm();
        Backend.await(() -> chatServer.heartbeatsOf(me.uid) == 1);

        chatServer.drop(me.uid);
        Backend.await(() -> !SocketManager.getInstance().isConnected() && !service.heartbeatEnabled);
        alarm();
        Backend.await(() -> service.heartbeatEnabled);
        assertEquals(1, chatServer.sessionsOf(me.uid).size());
        alarm();
        Backend.await(() -> chatServer.heartbeatsOf(me.uid) == 2);
    }
}
