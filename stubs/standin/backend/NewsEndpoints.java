/*
 * Part of the backend stand-in: the news feed (动态) — posts with photos and visibility, comments
 * and replies, likes, rebroadcasts, the news messages these produce, recommended and nearby users,
 * and the ads shown in the news tabs. Records live in this class; what one call stores, later
 * calls return.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class NewsEndpoints {

    /**
     * 一条动态
     */
    public static class Post {
        public int feedId;
        public long uid;
        public String content = "";
        /**
         * 图片：照片号 -> 地址
         */
        public final Map<String, String> pids = new LinkedHashMap<>();
        /**
         * 可见范围：“1” 为所有好友，否则为好友分组号（逗号分隔）
         */
        public String groupId = "1";
        public boolean syncToAlbum;
        public long time;
        /**
         * 转播的原动态，没有时为 null
         */
        public Post relay;
        public final Set<Long> praises = new LinkedHashSet<>();
        public final List<Long> rebroadcasts = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int id;
        public long uid;
        public String content = "";
        public long time;
        /**
         * 回复的评论，没有时为 null
         */
        public Comment reply;
    }

    /**
     * 动态消息：有人评论、回复、赞或转播了我的动态
     */
    public static class NewsMessage {
        public String iid;
        public long toUid;
        public long fromUid;
        public int type;
        public int feedId;
        public String title = "";
        public long time;
        public boolean read;
    }

    /**
     * 列表中的广告（position, url, skip_url, id...），按广告位（"1" 动态，"2" 爆料）
     */
    public final Map<String, List<Map<String, Object>>> listAds = new LinkedHashMap<>();

    /**
     * 弹出广告（AdInfoBean 的字段），按类型（1 动态，2 爆料，3 附近）
     */
    public final Map<Integer, Map<String, Object>> popupAds = new LinkedHashMap<>();

    /**
     * 广告的点击（350）与关闭（349）：广告号 + ":" + 类型
     */
    public final List<String> adActions = new ArrayList<>();

    public final List<Post> posts = new ArrayList<>();

    public final List<NewsMessage> messages = new ArrayList<>();

    /**
     * 分享给好友的记录：分享对象 uid + ":" + 方式
     */
    public final List<String> shares = new ArrayList<>();

    private int nextFeedId = 1;

    private int nextCommentId = 1;

    private int nextMessageId = 1;

    private BackendServer server;

    private static final Map<BackendServer, NewsEndpoints> INSTANCES = new WeakHashMap<>();

    /**
     * 某个服务器替身上的动态记录
     */
    public static synchronized NewsEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    static synchronized void register(final BackendServer server) {
        final NewsEndpoints news = new NewsEndpoints();
        news.server = server;
        INSTANCES.put(server, news);
        final Store store = server.store;

        // 发动态
        server.on("/upload_news", call -> {
            Store.User user = call.requireUser();
            Post post = new Post();
            post.uid = user.uid;
            post.content = call.param("content").trim();
            for (String pid : call.param("pids").split(",")) {
                Store.StoredFile file = store.files.get(pid.trim());
                if (file != null) {
                    post.pids.put(file.id, file.path());
                }
            }
            if (post.content.isEmpty() && post.pids.isEmpty()) {
                throw new BackendServer.Refusal(-2, "动态内容不能为空");
            }
            post.groupId = call.param("group_id").isEmpty() ? "1" : call.param("group_id");
            post.syncToAlbum = "1".equals(call.param("is_photo"));
            news.add(post);
            return post.feedId;
        });

        // 好友的动态（含好友的好友；is_single 为 1 时只看好友），dy_id 之前的 num 条
        server.on("/dynamic_gift", call -> {
            Store.User user = call.requireUser();
            boolean friendsOnly = call.intParam("is_single") == 1;
            List<Object> list = new ArrayList<>();
            for (Post post : news.before(call.intParam("dy_id"))) {
                int dimen = news.friendDimen(store, user, post.uid);
                if (dimen == 0 || (friendsOnly && dimen == 2) || !news.visible(post, user)) {
                    continue;
                }
                if (list.size() < call.intParam("num")) {
                    list.add(news.feed(store, post, user, dimen));
                }
            }
            return Collections.singletonMap("list", list);
        });

        // 某人的动态
        server.on("/dynamic_like", call -> {
            Store.User user = call.requireUser();
            long uid = call.longParam("uid");
            List<Object> list = new ArrayList<>();
            for (Post post : news.before(call.intParam("dy_id"))) {
                if (post.uid == uid && news.visible(post, user) && list.size() < call.intParam("num")) {
                    list.add(news.feed(store, post, user, Math.max(1, news.friendDimen(store, user, uid))));
                }
            }
            return Collections.singletonMap("list", list);
        });

        // 一条动态
        server.on("/dynamic_info", call -> {
            Store.User user = call.requireUser();
            Post post = news.find(call.intParam("dy_id"));
            if (post == null || !news.visible(post, user)) {
                throw new BackendServer.Refusal(-2, "动态不存在");
            }
            return news.feed(store, post, user, Math.max(1, news.friendDimen(store, user, post.uid)));
        });

        // 评论
        server.on("/news/comment", call -> {
            Store.User user = call.requireUser();
            Post post = news.existing(call.intParam("feedid"));
            Comment comment = news.comment(post, user, call.param("content"), null);
            news.notify(post.uid, user.uid, 40, post.feedId, "评论了你的动态：" + comment.content);
            return comment.id;
        });

        // 回复评论
        server.on("/news/reply", call -> {
            Store.User user = call.requireUser();
            Post post = news.existing(call.intParam("feedid"));
            Comment replied = null;
            for (Comment c : post.comments) {
                if (c.id == call.intParam("replyid")) {
                    replied = c;
                }
            }
            if (replied == null) {
                throw new BackendServer.Refusal(-2, "评论不存在");
            }
            Comment comment = news.comment(post, user, call.param("content"), replied);
            news.notify(replied.uid, user.uid, 41, post.feedId, "回复了你：" + comment.content);
            return comment.id;
        });

        // 赞
        server.on("/news/praise", call -> {
            Store.User user = call.requireUser();
            Post post = news.existing(call.intParam("feedid"));
            if (post.praises.add(user.uid)) {
                news.notify(post.uid, user.uid, 42, post.feedId, "赞了你的动态");
            }
            return "true";
        });

        // 取消赞
        server.on("/long_int", call -> {
            Store.User user = call.requireUser();
            news.existing(call.intParam("feedid")).praises.remove(user.uid);
            return "true";
        });

        // 转播：新发一条引用原动态的动态
        server.on("/news/rebroadcast", call -> {
            Store.User user = call.requireUser();
            Post original = news.existing(call.intParam("feedid"));
            Post post = new Post();
            post.uid = user.uid;
            post.relay = original;
            news.add(post);
            original.rebroadcasts.add(user.uid);
            news.notify(original.uid, user.uid, 43, original.feedId, "转播了你的动态");
            return post.feedId;
        });

        // 推荐的用户：还不是好友的人
        server.on("/news/recommend_users", call -> {
            Store.User user = call.requireUser();
            List<Object> list = new ArrayList<>();
            for (Store.User other : store.users.values()) {
                if (other.uid != user.uid && !user.friends.contains(other.uid) && list.size() < call.intParam("num")) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", other.uid);
                    item.put("nick", other.nick);
                    item.put("avatar", avatar(other.avatar));
                    list.add(item);
                }
            }
            return list;
        });

        // 附近的人：有位置的用户，按性别（1 男，2 女，0 不限）与距离（公里，-1 不限）筛选，近的在前
        server.on("/nearby_users", call -> {
            final Store.User user = call.requireUser();
            final double lat = Double.parseDouble(call.param("lat"));
            final double lng = Double.parseDouble(call.param("lng"));
            int sex = call.intParam("sex");
            int distance = call.intParam("distance");
            List<Store.User> found = new ArrayList<>();
            for (Store.User other : store.users.values()) {
                if (other.uid == user.uid || (other.lat == 0 && other.lng == 0)) {
                    continue;
                }
                if ((sex == 1 && other.sex != 1) || (sex == 2 && other.sex != 0)) {
                    continue;
                }
                if (distance > 0 && km(lat, lng, other.lat, other.lng) > distance) {
                    continue;
                }
                found.add(other);
            }
            found.sort((a, b) -> Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng)));
            int size = Math.max(1, call.intParam("pageSize"));
            int from = Math.max(0, (call.intParam("page") - 1) * size);
            List<Object> list = new ArrayList<>();
            for (int i = from; i < found.size() && i < from + size; i++) {
                Store.User other = found.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", String.valueOf(other.uid));
                item.put("sex", String.valueOf(other.sex));
                item.put("lat", String.valueOf(other.lat));
                item.put("lng", String.valueOf(other.lng));
                item.put("nick", other.nick);
                item.put("avatar_photo", Collections.singletonMap("pic200", other.avatar));
                list.add(item);
            }
            return list;
        });

        // 新消息数
        server.on("/news/msg_count", call -> {
            Store.User user = call.requireUser();
            return news.unread(user.uid).size();
        });

        // 新消息列表
        server.on("/news/msg_list", call -> {
            Store.User user = call.requireUser();
            List<Object> list = new ArrayList<>();
            for (NewsMessage message : news.unread(user.uid)) {
                Store.User from = store.users.get(message.fromUid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("iid", message.iid);
                item.put("uid", message.fromUid);
                item.put("nick", from == null ? "" : from.nick);
                item.put("avatars", from == null ? "" : from.avatar);
                item.put("type", message.type);
                item.put("feedid", message.feedId);
                item.put("bro_id", "");
                item.put("title", message.title);
                item.put("sendtime", message.time);
                list.add(item);
            }
            return list;
        });

        // 一条消息已读
        server.on("/news/msg_read", call -> {
            Store.User user = call.requireUser();
            for (NewsMessage message : news.messages) {
                if (message.toUid == user.uid && message.iid.equals(call.param("iid"))) {
                    message.read = true;
                }
            }
            return "true";
        });

        // 全部已读
        server.on("/news/msg_read_all", call -> {
            Store.User user = call.requireUser();
            for (NewsMessage message : news.unread(user.uid)) {
                message.read = true;
            }
            return "true";
        });

        // 列表中的广告
        server.on("/news/ads", call -> {
            List<Map<String, Object>> ads = news.listAds.get(call.param("position"));
            return ads == null ? new ArrayList<>() : ads;
        });

        // 弹出广告
        server.on("/ad_info", call -> news.popupAds.get(call.intParam("type")));

        // 广告的点击与关闭
        server.on("/date_act", call -> {
            news.adActions.add(call.param("id") + ":" + call.param("act_type"));
            return "true";
        });

        // 把动态分享给好友
        server.on("/news/share_friends", call -> {
            call.requireUser();
            news.shares.add(call.param("uid") + ":" + call.param("type"));
            return "true";
        });

        // 分享对象已婚时的通知
        server.on("/news/share_notice", call -> {
            call.requireUser();
            return "true";
        });
    }

    synchronized void add(Post post) {
        post.feedId = nextFeedId++;
        post.time = System.currentTimeMillis() / 1000;
        posts.add(post);
    }

    Post find(int feedId) {
        for (Post post : posts) {
            if (post.feedId == feedId) {
                return post;
            }
        }
        return null;
    }

    Post existing(int feedId) throws BackendServer.Refusal {
        Post post = find(feedId);
        if (post == null) {
            throw new BackendServer.Refusal(-2, "动态不存在");
        }
        return post;
    }

    /**
     * dy_id 之前（为 0 时从最新开始）的动态，新的在前
     */
    List<Post> before(int feedId) {
        List<Post> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (feedId <= 0 || posts.get(i).feedId < feedId) {
                list.add(posts.get(i));
            }
        }
        return list;
    }

    /**
     * 1：自己或好友，2：好友的好友，0：都不是
     */
    int friendDimen(Store store, Store.User user, long uid) {
        if (uid == user.uid || user.friends.contains(uid)) {
            return 1;
        }
        for (long friend : user.friends) {
            Store.User f = store.users.get(friend);
            if (f != null && f.friends.contains(uid)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 指定了好友分组的动态只有作者自己看得到（分组的成员不在这里）
     */
    boolean visible(Post post, Store.User user) {
        if (post.uid == user.uid || "1".equals(post.groupId)) {
            return true;
        }
        // 部分好友可见：看的人在作者所选的某个分组里
        Map<String, FindEndpoints.GroupRecord> groups = server.findMore.find.groupsOf(server.store.users.get(post.uid));
        for (String id : post.groupId.split(",")) {
            FindEndpoints.GroupRecord group = groups.get(id.trim());
            if (group != null && group.members.contains(user.uid)) {
                return true;
            }
        }
        return false;
    }

    Comment comment(Post post, Store.User user, String content, Comment reply) throws BackendServer.Refusal {
        if (content.trim().isEmpty()) {
            throw new BackendServer.Refusal(-2, "请填写评论内容");
        }
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.uid = user.uid;
        comment.content = content.trim();
        comment.time = System.currentTimeMillis() / 1000;
        comment.reply = reply;
        post.comments.add(comment);
        return comment;
    }

    void notify(long toUid, long fromUid, int type, int feedId, String title) {
        if (toUid == fromUid) {
            return;
        }
        NewsMessage message = new NewsMessage();
        message.iid = String.valueOf(nextMessageId++);
        message.toUid = toUid;
        message.fromUid = fromUid;
        message.type = type;
        message.feedId = feedId;
        message.title = title;
        message.time = System.currentTimeMillis() / 1000;
        messages.add(message);
    }

    List<NewsMessage> unread(long uid) {
        List<NewsMessage> list = new ArrayList<>();
        for (NewsMessage message : messages) {
            if (message.toUid == uid && !message.read) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * 动态列表中一条动态的 JSON 结构
     */
    Map<String, Object> feed(Store store, Post post, Store.User viewer, int dimen) {
        Store.User author = user(store, post.uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("feedid", post.feedId);
        item.put("uid", post.uid);
        item.put("nick", author.nick);
        item.put("time", post.time);
        item.put("sex", author.sex);
        item.put("marriage", 0);
        item.put("avatars", avatar(author.avatar));
        item.put("friend", dimen);
        item.put("status", 0);
        item.put("praise_num", post.praises.size());
        item.put("rebroadcast_num", post.rebroadcasts.size());
        item.put("comment_num", post.comments.size());
        boolean commented = false;
        for (Comment c : post.comments) {
            commented |= c.uid == viewer.uid;
        }
        item.put("is_comment", commented ? 1 : 0);
        item.put("is_praise", post.praises.contains(viewer.uid) ? 1 : 0);
        item.put("is_rebroadcast", post.rebroadcasts.contains(viewer.uid) ? 1 : 0);
        item.put("praise_list", people(store, post.praises));
        item.put("rebroadcast_list", people(store, post.rebroadcasts));
        List<Object> comments = new ArrayList<>();
        for (Comment c : post.comments) {
            Map<String, Object> comment = person(store, c.uid);
            comment.put("id", c.id);
            comment.put("content", c.content);
            comment.put("time", String.valueOf(c.time));
            if (c.reply != null) {
                Map<String, Object> reply = person(store, c.reply.uid);
                reply.put("id", c.reply.id);
                comment.put("reply", reply);
            }
            comments.add(comment);
        }
        item.put("comment_list", comments);
        Post shown = post.relay == null ? post : post.relay;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", shown.content);
        Map<String, Object> pids = new LinkedHashMap<>();
        for (Map.Entry<String, String> pid : shown.pids.entrySet()) {
            Map<String, Object> sizes = new LinkedHashMap<>();
            sizes.put("300", pid.getValue());
            sizes.put("600", pid.getValue());
            pids.put(pid.getKey(), sizes);
        }
        data.put("pids", pids.isEmpty() ? (Object) "false" : pids);
        if (post.relay == null) {
            item.put("type", pids.isEmpty() ? 100 : 101);
        } else {
            Store.User relayAuthor = user(store, post.relay.uid);
            item.put("type", pids.isEmpty() ? 500 : 501);
            data.put("uid", relayAuthor.uid);
            data.put("nick", relayAuthor.nick);
            data.put("type", pids.isEmpty() ? 100 : 101);
            data.put("sex", relayAuthor.sex);
            data.put("avatar", avatar(relayAuthor.avatar));
            data.put("feedid", post.relay.feedId);
            data.put("time", String.valueOf(post.relay.time));
            data.put("status", 0);
        }
        item.put("data", data);
        return item;
    }

    private static Store.User user(Store store, long uid) {
        Store.User user = store.users.get(uid);
        if (user == null) {
            user = new Store.User();
            user.uid = uid;
        }
        return user;
    }

    private static Map<String, Object> person(Store store, long uid) {
        Store.User user = user(store, uid);
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("uid", uid);
        person.put("nick", user.nick);
        person.put("sex", user.sex);
        person.put("avatar", avatar(user.avatar));
        return person;
    }

    private static List<Object> people(Store store, Iterable<Long> uids) {
        List<Object> list = new ArrayList<>();
        for (long uid : uids) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("uid", uid);
            person.put("nick", user(store, uid).nick);
            list.add(person);
        }
        return list;
    }

    private static Map<String, Object> avatar(String url) {
        return Collections.singletonMap("200", url);
    }

    /**
     * 两点间的距离（公里）
     */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.sin((lat2 - lat1) * r / 2);
        double b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
