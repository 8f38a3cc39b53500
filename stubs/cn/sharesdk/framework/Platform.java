/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves. Sharing and sign-in
 * with third-party platforms are services: this plain stand-in authorizes at once (the account id is
 * the platform name), keeps every share it is given in ShareSDK.getShared() and reports each action
 * as done to the listener, on the calling thread. A platform's friend list is the list kept in
 * friends (empty unless filled).
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_SHARE = 9;

    /**
     * 分享参数
     */
    public static class ShareParams {
    }

    /**
     * 平台上的好友，每个为 {"name", "avatar"}
     */
    public final ArrayList<HashMap<String, Object>> friends = new ArrayList<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.userId.length() > 0;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        db.userId = name;
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = "";
    }

    public void share(ShareParams params) {
        ShareSDK.shared.add(new Object[]{name, params});
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void listFriend(int count, int page, String account) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("users", new ArrayList<>(friends));
        if (listener != null) {
            listener.onComplete(this, ACTION_GETTING_FRIEND_LIST, res);
        }
    }
}
