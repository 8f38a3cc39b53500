package com.alnolor.j_libs.managers;

import com.a.a.ae;
import com.a.a.ai;
import com.alnolor.j_libs.log.AppLogger;

import java.io.IOException;

/**
 * Http回调包装类
 *
 */
class HttpCallback implements com.a.a.h {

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

    public void a(ae request, IOException exception) {
        AppLogger.debug("J_NET", this.url + "<<<<---onFailure---" + exception);
        exception.printStackTrace();
        if (this.callback != null) {
            this.loader.handler.post(new FailureRunnable(this));
        }
    }

    public void a(ai response) throws IOException {
        if (this.callback != null) {
            String body = response.h().string();
            AppLogger.debug("J_NET", this.url + "<<<<--onResponse----" + body);
            this.loader.handler.post(new SuccessRunnable(this, body));
        }
    }
}
