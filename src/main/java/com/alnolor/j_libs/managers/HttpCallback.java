/*
 * Adapts an OkHttp callback to HttpManager's LoadListener. Results arrive on OkHttp's background
 * thread, are logged together with the url, and are reposted as runnables to the loader's handler,
 * so the listener is called on that handler's thread. With a null listener, a failure is only
 * logged and a response is neither read nor posted.
 */
package com.alnolor.j_libs.managers;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alnolor.j_libs.log.AppLogger;

import java.io.IOException;

/**
 * Http回调包装类
 *
 */
class HttpCallback implements com.squareup.okhttp.Callback {

    final HttpManager loader;

    /**
     * url 日志等用到
     */
    final String url;

    /**
     * 原始监听器
     */
    final HttpManager.LoadListener callback;

    HttpCallback(HttpManager loader, String url, HttpManager.LoadListener callback) {

        this.loader = loader;

        this.url = url;
        this.callback = callback;
    }

    public void onFailure(Request request, IOException exception) {
        AppLogger.log("J_NET", this.url + "<<<<---onFailure---" + exception);
        exception.printStackTrace();
        if (this.callback != null) {
            // The failure runnable reads the listener back through this wrapper, so it needs no
            // copy of its own.
            this.loader.handler.post(new FailureRunnable(this));
        }
    }

    public void onResponse(Response response) throws IOException {
        if (this.callback != null) {
            // The body is read here on the network thread, before posting, because string() does
            // blocking I/O and consumes the response stream once.
            String body = response.body().string();
            AppLogger.log("J_NET", this.url + "<<<<--onResponse----" + body);
            this.loader.handler.post(new SuccessRunnable(this, body));
        }
    }
}
