/*
 * Stand-in for the Yueyue chat server (the app's long connection), which cannot be had here:
 * an Apache MINA server on this machine speaking the app's framing (the app's line codec), one JSON
 * message per line ({"cmd":..,"data":{..}}). It accepts a signed-in user (login cmd 1 with uid and the token the
 * backend stand-in issued, while the user has a backend session), answers the heartbeat (cmd 14), delivers to the
 * user's connections the pushes of the backend stand-in's chat endpoints as they arrive, and ends them at the
 * user's logout. Started in-process by the tests on a free local port, or by itself (main).
 */
package standin.chat;

import com.alnolor.j_libs.net.socket.SocketConnection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.ChatEndpoints;
import standin.backend.Store;

public class ChatServer {

    private static final String UID = "uid";

    private final BackendServer backend;

    private final NioSocketAcceptor acceptor = new NioSocketAcceptor();

    /**
     * 每个用户收到的心跳数
     */
    private final Map<Long, Integer> heartbeats = new HashMap<>();

    public ChatServer(BackendServer backend) {
        this.backend = backend;
        // 与应用共用一行一条消息的编解码
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(SocketConnection.createCodec()));
        acceptor.setHandler(new Handler());
        ChatEndpoints.of(backend).listeners.add(this::deliver);
        // 退出登录：结束该用户的长连接
        backend.store.logoutListeners.add(uid -> {
            for (IoSession session : sessionsOf(uid)) {
                session.closeNow();
            }
        });
    }

    /**
     * 在本机端口上开始接受连接（0 为空闲端口）
     */
    public ChatServer start(int port) throws IOException {
        acceptor.bind(new InetSocketAddress("127.0.0.1", port));
        return this;
    }

    public int port() {
        return acceptor.getLocalAddress().getPort();
    }

    public void stop() {
        acceptor.unbind();
        acceptor.dispose(false);
    }

    /**
     * 某用户已登录的连接
     */
    public List<IoSession> sessionsOf(long uid) {
        List<IoSession> list = new ArrayList<>();
        for (IoSession session : acceptor.getManagedSessions().values()) {
            if (Long.valueOf(uid).equals(session.getAttribute(UID))) {
                list.add(session);
            }
        }
        return list;
    }

    public synchronized int heartbeatsOf(long uid) {
        return heartbeats.getOrDefault(uid, 0);
    }

    /**
     * 断开某用户的全部连接（如服务器重启、网络中断）
     */
    public void drop(long uid) {
        for (IoSession session : sessionsOf(uid)) {
            session.closeNow().awaitUninterruptibly(1000);
        }
    }

    private void deliver(long uid, String line) {
        for (IoSession session : sessionsOf(uid)) {
            session.write(line);
        }
    }

    private static String answer(int cmd, int result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        JsonObject message = new JsonObject();
        message.addProperty("cmd", cmd);
        message.add("data", data);
        return message.toString();
    }

    private class Handler extends IoHandlerAdapter {
        @Override
        public void messageReceived(IoSession session, Object message) {
            JsonObject json = new JsonParser().parse(message.toString()).getAsJsonObject();
            JsonObject data = json.has("data") ? json.getAsJsonObject("data") : new JsonObject();
            int cmd = json.get("cmd").getAsInt();
            if (cmd == 1) {
                // 登录：uid 与后端替身发出的登录凭证
                long uid = data.has(UID) ? data.get(UID).getAsLong() : 0;
                Store.User user;
                synchronized (backend.store) {
                    // 已退出登录的用户（会话已结束）不能再连
                    user = backend.store.signedIn(uid) ? backend.store.users.get(uid) : null;
                }
                if (user != null && data.has("token") && String.valueOf(uid).equals(data.get("token").getAsString())) {
                    session.setAttribute(UID, uid);
                    session.write(answer(1, 1));
                } else {
                    session.write(answer(1, 0));
                    session.closeOnFlush();
                }
            } else if (session.getAttribute(UID) == null) {
                session.closeNow();
            } else if (cmd == 14) {
                synchronized (ChatServer.this) {
                    heartbeats.merge((Long) session.getAttribute(UID), 1, Integer::sum);
                }
                session.write(answer(14, 1));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int backendPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int chatPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        BackendServer backend = new BackendServer(backendPort).start();
        ChatServer chat = new ChatServer(backend).start(chatPort);
        System.out.println("backend stand-in on " + backend.url() + ", chat stand-in on 127.0.0.1:" + chat.port());
    }
}
