/*
 * Turns the manager's message codes into listener calls on the handler's thread. Codes 0 to 2 are
 * state changes with no data, 3 and 4 carry text under "msg", 5 carries "msg" and "fail_type", and
 * 6 carries a Throwable under "error". A missing listener logs and drops the message, and unknown
 * codes fall to the empty default.
 */
package com.alnolor.j_libs.managers;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.log.AppLogger;

class SocketMessageHandler extends Handler {

    final SocketManager manager;

    SocketMessageHandler(SocketManager manager) {
        this.manager = manager;
    }

    public void handleMessage(Message message) {
        // The listener is read at delivery time, not at posting time, so one set by init after a
        // message was posted still receives it.
        if (this.manager.listener == null) {
            AppLogger.log("J_SOCKET", "SocketStatusListener == null 无法进行回调");
            return;
        }
        switch (message.what) {
            case 0:
                this.manager.listener.onConnected();
                return;
            case 1:
                this.manager.listener.onDisconnected();
                return;
            case 2:
                this.manager.listener.onClosed();
                return;
            case 3:
                this.manager.listener.onInfo(message.getData().getString("msg"));
                return;
            case 4:
                this.manager.listener.onWarning(message.getData().getString("msg"));
                return;
            case 5:
                this.manager.listener.onFail(message.getData().getString("msg"), message.getData().getInt("fail_type"));
                return;
            case 6:
                // Throwable implements Serializable, so it travels in the Bundle as a Serializable
                // and is cast back here.
                this.manager.listener.onError((Throwable) message.getData().getSerializable("error"));
                return;
            default:
        }

    }
}
