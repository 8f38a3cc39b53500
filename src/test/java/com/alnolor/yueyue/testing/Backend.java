package com.alnolor.yueyue.testing;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.alnolor.j_libs.LibConfig;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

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
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 一边执行主线程消息一边等待条件成立
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
