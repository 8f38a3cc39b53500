package com.alnolor.yueyue.testing;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.UserManager;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 测试用：在本机空闲端口启动后端替身，并把应用的服务器地址指向它
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(0).start();
            LibConfig.getInstance().serverUrl = server.url();
            HttpManager.getInstance();
            // 上一个测试留下的静态状态
            SessionCache.currentUser = null;
            UserManager.clear();
            ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
            // 上一个测试的界面仍订阅着事件总线
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof android.app.Activity) {
                    bus.unregister(subscriber);
                }
            }
            return server;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 在服务器替身上建一个用户并让应用以他登录（会话 Cookie 与当前用户）
     */
    public static Store.User signIn(BackendServer server, String mobile, String nick) {
        Store.User user = server.store.userByMobile(mobile);
        if (user == null) {
            user = server.store.newUser(mobile);
            user.nick = nick;
        }
        String sid = server.store.openSession(user);
        CookieManager cookies = (CookieManager) CookieHandler.getDefault();
        cookies.getCookieStore().removeAll();
        HttpCookie cookie = new HttpCookie("sid", sid);
        cookie.setPath("/");
        cookie.setVersion(0);
        cookies.getCookieStore().add(URI.create(server.url()), cookie);
        PhotoFeedInfo current = new PhotoFeedInfo();
        current.uid = user.uid;
        current.nick = user.nick;
        current.sex = user.sex;
        SessionCache.currentUser = current;
        UserManager.save("mobile", mobile);
        return user;
    }

    /**
     * 一边执行主线程消息（模拟时钟同步前进）一边等待条件成立
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            step();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        step();
    }

    /**
     * 执行到期的主线程消息，再让模拟时钟前进 10 毫秒，定时任务随之到期；
     * 每步至多执行 1000 条，自行重投的滚动动画（下拉刷新）也能随时钟走完
     */
    private static void step() {
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
    }

    public static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
