/*
 * Handler tied to an HttpManager. Its handleMessage has no cases, so any Message sent to it falls
 * to the empty default.
 */
package com.alnolor.j_libs.managers;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {

    final HttpManager loader;

    LoaderHandler(HttpManager loader) {
        this.loader = loader;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
        }
    }

}
