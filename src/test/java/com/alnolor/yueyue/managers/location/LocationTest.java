package com.alnolor.yueyue.managers.location;

import static org.junit.Assert.assertEquals;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 定位：定位替身报告设置中的位置，保存到 UserManager，并为登录用户上传
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    @Test
    public void locationFixReachesUserManagerAndServer() {
        server = Backend.start();
        Store.User stored = server.store.newUser("13800000001");
        PhotoFeedInfo user = new PhotoFeedInfo();
        user.uid = stored.uid;
        SessionCache.currentUser = user;
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("location_lat", "31.25").putString("location_lng", "121.5")
                .putString("location_city", "上海市").commit();

        J_Application.refreshLocation();

        Backend.await(() -> UserManager.getLocation().info != null);
        assertEquals("31.2500", UserManager.getLocation().getLatitudeText());
        assertEquals("121.5000", UserManager.getLocation().getLongitudeText());
        assertEquals("上海市", UserManager.getLocation().info.city);
        Backend.await(() -> stored.lat != 0);
        assertEquals(31.25, stored.lat, 1e-6);
    }
}
