package com.alnolor.yueyue.ui.activity.message;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 测试用：另一个用户（不在本应用中）通过后端替身的接口聊天
 */
public final class ChatPeer {

    final BackendServer server;

    final Store.User user;

    private final String sid;

    ChatPeer(BackendServer server, String mobile, String nick) {
        this(server, server.store.newUser(mobile));
        user.nick = nick;
    }

    public ChatPeer(BackendServer server, Store.User user) {
        this.server = server;
        this.user = user;
        sid = server.store.openSession(user);
    }

    /**
     * 发一条文字消息给 uid，返回应答
     */
    String sendText(long uid, String content) {
        return post("/chat/send", "oid=" + uid + "&msgtype=0&content=" + encode(content));
    }

    /**
     * 在群里发一条文字消息，返回应答
     */
    String sendToGroup(int groupId, String content) {
        return post("/chat/send", "group_id=" + groupId + "&msgtype=0&content=" + encode(content));
    }

    /**
     * 以该用户的会话调用接口（不经应用的 Cookie），返回应答文本
     */
    public String post(String path, String form) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path))
                    .header("Cookie", "sid=" + sid)
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build();
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
