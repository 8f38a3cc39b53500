package com.alnolor.j_libs.managers;

import android.os.Handler;

import com.alnolor.j_libs.net.socket.SocketConnection;

import org.apache.mina.core.service.IoHandlerAdapter;

public class SocketManager {
    private SocketManager() {

        handler = new SocketMessageHandler(SocketManager.this);

    }

    private static volatile SocketManager instance = null;
    private final String tag = "J_PushManager";
    private SocketConnection connection = null;
    private IoHandlerAdapter ioHandler = null;


    SocketStatusListener listener = null;

    private Thread thread = null;


    private Handler handler = null;


    /**
     * socket状态监听器
     */
    public interface SocketStatusListener {
        /* 失败信息 */
        void onFail(String msg, int failType);

        /* 已连接*/
        void onConnected();

        /* 连接被断开*/
        void onDisconnected();

        /* 关闭socket */
        void onClosed();

        /* 一般信息*/
        void onInfo(String bundle);

        /* 警告*/
        void onWarning(String bundle);

        /* 错误*/
        void onError(Throwable error);

    }

}
