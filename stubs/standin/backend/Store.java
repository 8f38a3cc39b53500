/*
 * Part of the backend stand-in: the in-memory store shared by the endpoints (users, sessions,
 * uploaded files). Each group of endpoints keeps its own records beside it.
 */
package standin.backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongConsumer;

public class Store {

    public static class User {
        public long uid;
        public String mobile = "";
        public String nick = "";
        public int sex;
        public String avatar = "";
        public int coins;
        public double lng;
        public double lat;
        public boolean contactsUploaded;
        public final Set<Long> friends = new LinkedHashSet<>();
    }

    public static class StoredFile {
        public String id;
        public String name;
        public String contentType;
        public byte[] bytes;

        /**
         * 文件地址（相对服务器地址）
         */
        public String path() {
            return "/files/" + id;
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();

    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    private final Map<String, Long> sessions = new LinkedHashMap<>();

    /**
     * 用户退出登录（结束会话）时通知，如聊天服务器替身断开他的长连接（在 store 锁内调用）
     */
    public final List<LongConsumer> logoutListeners = new CopyOnWriteArrayList<>();

    /**
     * 发出的短信验证码：手机号 -> 验证码
     */
    public final Map<String, String> codes = new LinkedHashMap<>();

    /**
     * 启动页广告（id, pic_url, skip_url, interval），没有时为 null
     */
    public Map<String, Object> splashAd;

    /**
     * 最新版本（version_code, version_name, update_log, apk_url），没有时为 null
     */
    public Map<String, Object> latestVersion;

    /**
     * 金币单价（元）
     */
    public float coinPrice = 0.1f;

    private long nextUid = 10001;

    private long nextFileId = 1;

    public synchronized User newUser(String mobile) {
        User user = new User();
        user.uid = nextUid++;
        user.mobile = mobile;
        users.put(user.uid, user);
        return user;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized String openSession(User user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.uid);
        return sid;
    }

    synchronized void closeSession(String sid) {
        Long uid = sid == null ? null : sessions.remove(sid);
        if (uid != null) {
            for (LongConsumer listener : logoutListeners) {
                listener.accept(uid);
            }
        }
    }

    /**
     * 用户是否有未结束的会话（已登录）
     */
    public synchronized boolean signedIn(long uid) {
        return sessions.containsValue(uid);
    }

    synchronized User userOfSession(String sid) {
        Long uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : users.get(uid);
    }

    public synchronized StoredFile saveFile(String name, byte[] bytes) {
        StoredFile file = new StoredFile();
        file.id = String.valueOf(nextFileId++);
        file.name = name;
        file.contentType = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        file.bytes = bytes;
        files.put(file.id, file);
        return file;
    }
}
