/*
 * Manages one socket connection at a time behind a singleton and reports its state to a listener
 * on the handler's thread. init stores the login message and listener. open closes any earlier
 * connection, links a new SocketIoHandler and SocketConnection, and connects on a fresh thread,
 * posting a code 5 failure if connect throws a RuntimeException. Events from a connection that a
 * later open or close replaced are filtered out through isCurrent. close sets the closing flag
 * before shutting the connection down, which marks the disconnect as self-initiated.
 */
package com.alnolor.j_libs.managers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.net.socket.SocketConnection;

import org.apache.mina.core.service.IoHandlerAdapter;

public class SocketManager {
    private SocketManager() {

        // A Handler built without an explicit Looper binds to the constructing thread's Looper.
        // The first getInstance call must therefore come from a thread that has one, such as the
        // main thread, and listener callbacks run there.
        handler = new SocketMessageHandler(SocketManager.this);

    }

    private static volatile SocketManager instance = null;
    private final String tag = "J_PushManager";
    /**
     * send and isConnected are not synchronized, so they copy this volatile field into a local
     * first. A concurrent close that nulls the field then cannot cause a null between the check
     * and the use.
     */
    private volatile SocketConnection connection = null;
    private IoHandlerAdapter ioHandler = null;


    /**
     * Package-private so SocketMessageHandler can read it when each message is delivered.
     */
    SocketStatusListener listener = null;

    private Thread thread = null;


    private Handler handler = null;

    /**
     * 登录消息，连上后以其文本（toString）首先发送
     */
    Object loginMessage;

    /**
     * 是否是自己关闭的连接
     */
    volatile boolean closing;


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

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置登录消息与状态监听，之后 open
     */
    public void init(Object loginMessage, SocketStatusListener listener) {
        this.loginMessage = loginMessage;
        this.listener = listener;
    }

    /**
     * 在后台线程连接服务器；连上后发送登录消息，失败时回调 onFail
     */
    public synchronized void open(final String host, final int port, long timeoutMillis) {
        // Closing first keeps at most one live connection. It also makes the old connection fail
        // isCurrent, so its late events are dropped.
        close();
        // close has just set the flag to true, so it is reset here. Otherwise the new connection's
        // events would be treated as a self-initiated close.
        closing = false;
        SocketIoHandler connectionHandler = new SocketIoHandler(this);
        ioHandler = connectionHandler;
        final SocketConnection newConnection = new SocketConnection(ioHandler, timeoutMillis);
        // The handler is linked to its connection before the thread starts, so it already has the
        // connection when connect can produce events.
        connectionHandler.connection = newConnection;
        connection = newConnection;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    newConnection.connect(host, port);
                } catch (RuntimeException e) {
                    AppLogger.log(tag, "连接失败 " + host + ":" + port + " " + e);
                    // A failure is dropped silently when open or close has since replaced or
                    // cleared this connection.
                    if (!isCurrent(newConnection)) {
                        return;
                    }
                    Bundle data = new Bundle();
                    // String.valueOf stores the text "null" when the exception has no message, so
                    // the listener never receives a null string.
                    data.putString("msg", String.valueOf(e.getMessage()));
                    data.putInt("fail_type", 1);
                    // SocketMessageHandler turns code 5 into onFail, reading the "msg" and
                    // "fail_type" keys set above.
                    post(5, data);
                }
            }
        }, tag);
        thread.start();
    }

    /**
     * 发送一条消息（一行文本）
     */
    public void send(String message) {
        SocketConnection current = connection;
        if (current != null && current.isConnected()) {
            AppLogger.log(tag, "send---->>>>" + message);
            current.write(message);
        }
    }

    public boolean isConnected() {
        SocketConnection current = connection;
        return current != null && current.isConnected();
    }

    /**
     * 关闭连接
     */
    public synchronized void close() {
        // With nothing open this is a no-op, and closing keeps its previous value.
        if (connection != null) {
            closing = true;
            connection.close();
            connection = null;
        }
    }

    /**
     * 是否是当前的连接（关掉的旧连接的事件不再回调）
     */
    boolean isCurrent(SocketConnection candidate) {
        // Compared by identity, and null never counts as current, so after close every earlier
        // connection is treated as stale.
        return candidate != null && candidate == connection;
    }

    /**
     * 把状态交给主线程的监听器
     */
    void post(int what, Bundle data) {
        // sendMessage queues the message to the handler's Looper thread, which moves listener
        // calls off the socket threads.
        Message message = handler.obtainMessage(what);
        if (data != null) {
            message.setData(data);
        }
        handler.sendMessage(message);
    }

}
