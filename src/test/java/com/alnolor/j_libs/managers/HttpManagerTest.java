package com.alnolor.j_libs.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.LocationUploadRequest;
import com.alnolor.yueyue.request.ServiceRequest;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.utils.UserManager;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/**
 * 网络核心：请求经 HttpManager 到服务器替身，结果在主线程回调；出错与上传
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    /**
     * 记录回调内容与所在线程
     */
    static class Recorder implements HttpManager.RequestCallback {
        final AtomicReference<Object> response = new AtomicReference<>();
        final AtomicReference<HashMap<String, Object>> error = new AtomicReference<>();
        boolean onMain;

        @Override
        public void onResponse(int requestId, Object o) {
            onMain = Backend.onMainThread();
            response.set(o);
        }

        @Override
        public void onError(int requestId, HashMap<String, Object> e) {
            onMain = Backend.onMainThread();
            error.set(e);
        }
    }

    @Test
    public void servicePriceIsParsedAndSaved() {
        server.store.coinPrice = 0.25f;
        new ServiceRequest().send();
        Backend.await(() -> UserManager.getServicePrice() > 0);
        assertEquals(0.25f, UserManager.getServicePrice(), 0.0001);
    }

    @Test
    public void refusedRequestDeliversCodeAndMessageOnMainThread() {
        PhotoFeedInfo user = new PhotoFeedInfo();
        user.uid = 42; // 服务器上没有这个用户
        SessionCache.currentUser = user;
        Recorder recorder = new Recorder();
        new LocationUploadRequest(recorder).submitLocation();
        Backend.await(() -> recorder.response.get() != null);
        HttpResult result = (HttpResult) recorder.response.get();
        assertEquals(-2, result.code);
        assertEquals("用户不存在", result.message);
        assertTrue(recorder.onMain);
    }

    @Test
    public void unreachableServerReportsNetworkError() {
        server.stop();
        PhotoFeedInfo user = new PhotoFeedInfo();
        user.uid = 1;
        SessionCache.currentUser = user;
        Recorder recorder = new Recorder();
        new LocationUploadRequest(recorder).submitLocation();
        Backend.await(() -> recorder.error.get() != null);
        assertEquals(4, recorder.error.get().get("error"));
        assertTrue(recorder.onMain);
    }

    @Test
    public void uploadReportsProgressAndStoresTheFile() throws Exception {
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        final AtomicReference<String> body = new AtomicReference<>();
        final long[] progress = {0, 0};
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "1");
        HttpManager.getInstance().uploadFile("/upload_news_url", params, file.getPath(), new HttpManager.LoadListener() {
            @Override
            public void onLoading(long current, long total, boolean finished) {
                progress[0] = current;
                progress[1] = total;
            }

            @Override
            public void onfinishLoading(String response) {
                body.set(response);
            }

            @Override
            public void onError() {
                body.set("error");
            }
        });
        Backend.await(() -> body.get() != null);
        assertTrue(progress[0] > bytes.length);
        assertEquals(progress[1], progress[0]);
        JSONObject json = new JSONObject(body.get());
        assertEquals(1, json.getInt("retcode"));
        String url = json.getJSONObject("data").getString("url");
        try (InputStream in = new URL(LibConfig.getInstance().serverUrl + url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void downloadOfAMissingFileFails() {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        final AtomicReference<String> outcome = new AtomicReference<>();
        HttpManager.getInstance().download("/files/missing.jpg", target.getPath(), new RequestCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                outcome.set("saved");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                outcome.set("failed");
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        Backend.await(() -> outcome.get() != null);
        assertEquals("failed", outcome.get());
    }
}
