/*
 * Stand-in for the Yueyue backend, which cannot be had here: a small HTTP server on this machine
 * (JDK com.sun.net.httpserver) answering the app's endpoints from an in-memory store that the
 * app's own calls fill. Answers use the envelope the app's parsers read:
 * {"retcode":1,"retmean":"CMI_AJAX_RET_CODE_SUCC","data":...}. Runnable by itself (main) and
 * started in-process by the tests on a free local port.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /**
     * 一个接口的处理：返回 data 部分（会转成 JSON），拒绝时抛出 Refusal
     */
    public interface Endpoint {
        Object handle(Call call) throws Refusal;
    }

    /**
     * 业务上的拒绝：retcode 与说明
     */
    public static class Refusal extends Exception {
        final int code;

        final Object data;

        public Refusal(int code, String message) {
            this(code, message, "");
        }

        /**
         * 带 data 的拒绝（如余额不足时带上余额）
         */
        public Refusal(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * 一次请求：路径、参数、上传的文件、会话中的用户
     */
    public static class Call {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Store.StoredFile> files = new HashMap<>();
        public Store.User user;
        String newSession;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public long longParam(String name) {
            try {
                return Long.parseLong(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int intParam(String name) {
            return (int) longParam(name);
        }

        /**
         * 需要登录的接口取当前用户
         */
        public Store.User requireUser() throws Refusal {
            if (user == null) {
                throw new Refusal(-1, "CMI_AJAX_ERR_NOT_LOGIN");
            }
            return user;
        }

        /**
         * 结束当前会话
         */
        public void endSession() {
            store.closeSession(sid);
            user = null;
        }

        String sid;

        /**
         * 登录成功后为该用户开一个会话（Set-Cookie）
         */
        public void startSession(Store.User u) {
            user = u;
            newSession = store.openSession(u);
        }

        final Store store;

        Call(Store store) {
            this.store = store;
        }
    }

    public final Store store = new Store();

    /**
     * 设置页的记录（意见反馈）
     */
    public final SettingEndpoints settings;

    /**
     * 发现页的记录（推荐的群等）
     */
    public final FindMoreEndpoints findMore;

    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private final HttpServer server;

    private final Gson gson = new Gson();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        CoreEndpoints.register(this);
        StartEndpoints.register(this);
        settings = SettingEndpoints.register(this);
        NewsEndpoints.register(this);
        ProfileEndpoints.register(this);
        ChatEndpoints.register(this);
        DateEndpoints.register(this);
        BrokeEndpoints.register(this);
        findMore = FindMoreEndpoints.register(this, FindEndpoints.register(this));
        GroupEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        if (endpoints.put(path, endpoint) != null) {
            throw new IllegalStateException("two endpoints for " + path);
        }
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Store.StoredFile file = store.files.get(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, file.contentType, file.bytes);
                }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(store);
            call.path = path;
            call.sid = cookie(exchange, "sid");
            call.user = store.userOfSession(call.sid);
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            readBody(exchange, call);
            JsonObject envelope = new JsonObject();
            synchronized (store) {
                try {
                    Object data = endpoint.handle(call);
                    envelope.addProperty("retcode", 1);
                    envelope.addProperty("retmean", "CMI_AJAX_RET_CODE_SUCC");
                    envelope.add("data", gson.toJsonTree(data));
                } catch (Refusal refusal) {
                    envelope.addProperty("retcode", refusal.code);
                    envelope.addProperty("retmean", refusal.getMessage());
                    envelope.add("data", gson.toJsonTree(refusal.data));
                }
            }
            if (call.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=" + call.newSession + "; Path=/");
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, call, store);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(port).start();
        System.out.println("backend stand-in on " + server.url());
    }
}
