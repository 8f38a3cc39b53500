package com.alnolor.j_libs.managers;

import android.os.Bundle;

import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.net.socket.SocketConnection;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 长连接事件：连上后发送登录消息，收到的每行文本交给监听器的 onInfo
 */
class SocketIoHandler extends IoHandlerAdapter {

    final SocketManager manager;

    /**
     * 本处理器所属的连接
     */
    SocketConnection connection;

    SocketIoHandler(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void sessionOpened(IoSession session) {
        if (!manager.isCurrent(connection)) {
            session.closeNow();
            return;
        }
        if (manager.loginMessage != null) {
            session.write(manager.loginMessage.toString());
        }
        manager.post(0, null);
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        if (!manager.isCurrent(connection)) {
            return;
        }
        AppLogger.log("J_SOCKET", "<<<<----" + message);
        Bundle data = new Bundle();
        data.putString("msg", message.toString());
        manager.post(3, data);
    }

    @Override
    public void sessionClosed(IoSession session) {
        // 自己关闭为 onClosed，否则是被断开；已换掉的旧连接不再回调
        if (manager.isCurrent(connection)) {
            manager.post(manager.closing ? 2 : 1, null);
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        if (!manager.isCurrent(connection)) {
            session.closeNow();
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("error", cause);
        manager.post(6, data);
        session.closeNow();
    }
}
