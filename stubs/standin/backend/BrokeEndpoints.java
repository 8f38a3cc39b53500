/*
 * Part of the backend stand-in: broke news (爆料) — posts with photos and tags, the type tabs and
 * tag suggestions, likes, comments and replies, "contact the poster" records, reports, and the
 * per-user lists (mine, liked, contacted). Records live in this class; what one call stores,
 * later calls return.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class BrokeEndpoints {

    /**
     * 一条爆料
     */
    public static class Post {
        public long broId;
        public long uid;
        public String content = "";
        public List<String> labels = new ArrayList<>();
        /**
         * 照片号（上传后的文件号）
         */
        public List<String> pids = new ArrayList<>();
        /**
         * 发布时间（秒）
         */
        public long time;
        public final Set<Long> likes = new LinkedHashSet<>();
        /**
         * 想联系发布者的人：uid -> 联系时间（秒）
         */
        public final Map<Long, Long> contacts = new LinkedHashMap<>();
        /**
         * 评论，新的在前
         */
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public long id;
        public long uid;
        public String content = "";
        public long time;
        /**
         * 回复的人，没有时为 null
         */
        public Long replyUid;
    }

    /**
     * 爆料分类：sex（"0" 女，"1" 男，"2" 不限）、type_id、type_name；分类下是带该名称标签的爆料
     */
    public final List<Map<String, String>> types = new ArrayList<>();

    /**
     * 推荐的标签
     */
    public final List<String> tags = new ArrayList<>(Arrays.asList("吐槽", "晒照", "求助", "八卦", "美食", "旅行"));

    /**
     * 不允许出现在爆料里的词
     */
    public final List<String> forbiddenWords = new ArrayList<>(Arrays.asList("赌博", "代开发票"));

    public final List<Post> posts = new ArrayList<>();

    /**
     * 举报记录：类型（4 爆料，5 评论）、爆料号、评论号、被举报人、理由、举报人
     */
    public final List<Map<String, String>> reports = new ArrayList<>();

    private long nextBroId = 1;

    private long nextCommentId = 1;

    private static final Map<BackendServer, BrokeEndpoints> INSTANCES = new WeakHashMap<>();

    /**
     * 某个服务器替身上的爆料记录
     */
    public static synchronized BrokeEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    private BrokeEndpoints() {
        addType("1", "吐槽");
        addType("2", "晒照");
    }

    private void addType(String id, String name) {
        Map<String, String> type = new LinkedHashMap<>();
        type.put("sex", "2");
        type.put("type_id", id);
        type.put("type_name", name);
        types.add(type);
    }

    static synchronized void register(final BackendServer server) {
        final BrokeEndpoints broke = new BrokeEndpoints();
        INSTANCES.put(server, broke);
        final Store store = server.store;

        server.on("/broke_type_list", call -> broke.types);

        server.on("/broke/tags", call -> {
            Set<String> titles = new LinkedHashSet<>(broke.tags);
            for (Post post : broke.posts) {
                titles.addAll(post.labels);
            }
            List<Object> list = new ArrayList<>();
            for (String title : titles) {
                list.add(Collections.singletonMap("title", title));
            }
            return list;
        });

        // 上传一张爆料照片
        server.on("/broke/photo_upload", call -> {
            call.requireUser();
            Store.StoredFile file = call.files.get("file");
            if (file == null || file.bytes.length == 0) {
                throw new BackendServer.Refusal(-2, "图片上传失败");
            }
            return broke.photo(store, file.id);
        });

        // 发布爆料
        server.on("/broke/submit", call -> {
            Store.User user = call.requireUser();
            Post post = new Post();
            post.uid = user.uid;
            broke.fill(store, post, call);
            post.broId = broke.nextBroId++;
            post.time = System.currentTimeMillis() / 1000;
            broke.posts.add(0, post);
            return post.broId;
        });

        // 修改自己的爆料
        server.on("/broke/update", call -> {
            Store.User user = call.requireUser();
            Post post = broke.own(call, user);
            broke.fill(store, post, call);
            return "true";
        });

        // 删除自己的爆料
        server.on("/broke/delete", call -> {
            Store.User user = call.requireUser();
            broke.posts.remove(broke.own(call, user));
            return "true";
        });

        // 最新：新发布的在前
        server.on("/broke_list", call -> {
            List<Post> sorted = new ArrayList<>(broke.posts);
            sorted.sort(Comparator.comparingLong((Post p) -> p.time).reversed());
            return broke.page(store, call, sorted);
        });

        // 最热：喜欢与评论多的在前
        server.on("/broke/hot_list", call -> {
            List<Post> sorted = new ArrayList<>(broke.posts);
            sorted.sort(Comparator.comparingInt((Post p) -> p.likes.size() + p.comments.size()).reversed());
            return broke.page(store, call, sorted);
        });

        // 某分类：带该分类名称标签的爆料
        server.on("/broke_news_list", call -> {
            String name = null;
            for (Map<String, String> type : broke.types) {
                if (type.get("type_id").equals(call.param("type_id"))) {
                    name = type.get("type_name");
                }
            }
            List<Post> found = new ArrayList<>();
            for (Post post : broke.posts) {
                if (post.labels.contains(name)) {
                    found.add(post);
                }
            }
            return broke.page(store, call, found);
        });

        // 我发布的（带 uid 时为该用户发布的）
        server.on("/my_broke_list", call -> {
            Store.User user = call.requireUser();
            long uid = call.longParam("uid") > 0 ? call.longParam("uid") : user.uid;
            List<Post> found = new ArrayList<>();
            for (Post post : broke.posts) {
                if (post.uid == uid) {
                    found.add(post);
                }
            }
            return broke.page(store, call, found);
        });

        // 我喜欢的
        server.on("/my_like_list", call -> {
            Store.User user = call.requireUser();
            List<Post> found = new ArrayList<>();
            for (Post post : broke.posts) {
                if (post.likes.contains(user.uid)) {
                    found.add(post);
                }
            }
            return broke.page(store, call, found);
        });

        // 我联系过的
        server.on("/my_contact_list", call -> {
            Store.User user = call.requireUser();
            List<Post> found = new ArrayList<>();
            for (Post post : broke.posts) {
                if (post.contacts.containsKey(user.uid)) {
                    found.add(post);
                }
            }
            return broke.page(store, call, found);
        });

        // 爆料详情；已删除的返回 -1
        server.on("/broke/detail", call -> {
            Store.User user = call.requireUser();
            return broke.bean(store, broke.existing(call), user);
        });

        // 喜欢
        server.on("/broke_status", call -> {
            Store.User user = call.requireUser();
            broke.existing(call).likes.add(user.uid);
            return "true";
        });

        // 取消喜欢
        server.on("/broke_operation", call -> {
            Store.User user = call.requireUser();
            broke.existing(call).likes.remove(user.uid);
            return "true";
        });

        // 喜欢的人
        server.on("/broke/fans", call -> broke.fans(store, broke.existing(call)));

        // 评论，新的在前，第 page 页每页 pageSize 条
        server.on("/broke/comments", call -> {
            Post post = broke.existing(call);
            List<Object> list = new ArrayList<>();
            int size = Math.max(1, call.intParam("pageSize"));
            int from = (Math.max(1, call.intParam("page")) - 1) * size;
            for (int i = from; i < post.comments.size() && i < from + size; i++) {
                list.add(broke.comment(store, post.comments.get(i)));
            }
            return list;
        });

        // 评论爆料，返回新评论
        server.on("/broke/comment_add", call -> {
            Store.User user = call.requireUser();
            Comment comment = broke.addComment(broke.existing(call), user, call.param("content"), null);
            return broke.comment(store, comment);
        });

        // 回复评论，返回新评论号
        server.on("/broke/comment_reply", call -> {
            Store.User user = call.requireUser();
            Post post = broke.existing(call);
            Comment replied = null;
            for (Comment c : post.comments) {
                if (c.id == call.longParam("comment_id")) {
                    replied = c;
                }
            }
            if (replied == null) {
                throw new BackendServer.Refusal(-2, "评论不存在");
            }
            return broke.addComment(post, user, call.param("content"), replied.uid).id;
        });

        // 删除评论：评论者本人或爆料发布者
        server.on("/broke/comment_delete", call -> {
            Store.User user = call.requireUser();
            Post post = broke.existing(call);
            for (Comment c : post.comments) {
                if (c.id == call.longParam("comment_id")) {
                    if (c.uid != user.uid && post.uid != user.uid) {
                        throw new BackendServer.Refusal(-2, "不能删除别人的评论");
                    }
                    post.comments.remove(c);
                    return String.valueOf(c.id);
                }
            }
            throw new BackendServer.Refusal(-2, "评论不存在");
        });

        // 联系发布者：记入“我联系的”和发布者的“想联系Ta的”
        server.on("/broke/chat", call -> {
            Store.User user = call.requireUser();
            Post post = broke.existing(call);
            if (post.uid != user.uid && !post.contacts.containsKey(user.uid)) {
                post.contacts.put(user.uid, System.currentTimeMillis() / 1000);
            }
            return "true";
        });

        // 取消联系
        server.on("/broke_action", call -> {
            Store.User user = call.requireUser();
            broke.existing(call).contacts.remove(user.uid);
            return "true";
        });

        // 想联系该爆料发布者的人
        server.on("/broke_contact_list", call -> {
            Store.User user = call.requireUser();
            Post post = broke.existing(call);
            List<Object> list = new ArrayList<>();
            int size = Math.max(1, call.intParam("pageSize"));
            int from = (Math.max(1, call.intParam("page")) - 1) * size;
            List<Map.Entry<Long, Long>> entries = new ArrayList<>(post.contacts.entrySet());
            for (int i = from; i < entries.size() && i < from + size; i++) {
                Store.User other = store.users.get(entries.get(i).getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cuid", String.valueOf(other.uid));
                item.put("nick", other.nick);
                item.put("sex", String.valueOf(other.sex));
                item.put("avatar", other.avatar);
                item.put("ctime", String.valueOf(entries.get(i).getValue()));
                item.put("friend", user.friends.contains(other.uid) ? "1" : "0");
                list.add(item);
            }
            return list;
        });

        // 举报爆料（type 4）或评论（type 5）
        server.on("/broke/report", call -> {
            Store.User user = call.requireUser();
            Map<String, String> report = new LinkedHashMap<>();
            for (String key : Arrays.asList("type", "bro_id", "comment_id", "ruid", "reason")) {
                report.put(key, call.param(key));
            }
            report.put("uid", String.valueOf(user.uid));
            broke.reports.add(report);
            return "true";
        });
    }

    Post existing(BackendServer.Call call) throws BackendServer.Refusal {
        for (Post post : posts) {
            if (post.broId == call.longParam("bro_id")) {
                return post;
            }
        }
        throw new BackendServer.Refusal(-1, "该爆料已删除");
    }

    private Post own(BackendServer.Call call, Store.User user) throws BackendServer.Refusal {
        Post post = existing(call);
        if (post.uid != user.uid) {
            throw new BackendServer.Refusal(-2, "只能修改自己的爆料");
        }
        return post;
    }

    /**
     * 从请求取内容、标签（JSON 数组）与照片号（逗号分隔），查敏感词
     */
    private void fill(Store store, Post post, BackendServer.Call call) throws BackendServer.Refusal {
        String content = call.param("content").trim();
        for (String word : forbiddenWords) {
            if (content.contains(word)) {
                throw new BackendServer.Refusal(-11, "内容包含敏感词：" + word);
            }
        }
        List<String> pids = new ArrayList<>();
        for (String pid : call.param("pids").split(",")) {
            if (store.files.containsKey(pid.trim())) {
                pids.add(pid.trim());
            }
        }
        if (content.isEmpty() || pids.isEmpty()) {
            throw new BackendServer.Refusal(-2, "爆料需要图片和内容");
        }
        List<String> labels = new Gson().fromJson(call.param("labels").isEmpty() ? "[]" : call.param("labels"),
                new TypeToken<List<String>>() { }.getType());
        post.content = content;
        post.pids = pids;
        post.labels = labels;
    }

    private Comment addComment(Post post, Store.User user, String content, Long replyUid) throws BackendServer.Refusal {
        if (content.trim().isEmpty()) {
            throw new BackendServer.Refusal(-2, "评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.uid = user.uid;
        comment.content = content.trim();
        comment.time = System.currentTimeMillis() / 1000;
        comment.replyUid = replyUid;
        post.comments.add(0, comment);
        return comment;
    }

    private List<Object> page(Store store, BackendServer.Call call, List<Post> list) throws BackendServer.Refusal {
        Store.User user = call.requireUser();
        List<Object> result = new ArrayList<>();
        int size = Math.max(1, call.intParam("pageSize"));
        int from = (Math.max(1, call.intParam("page")) - 1) * size;
        for (int i = from; i < list.size() && i < from + size; i++) {
            result.add(bean(store, list.get(i), user));
        }
        return result;
    }

    private static Map<String, Object> photo(Store store, String pid) {
        String url = store.files.get(pid).path();
        Map<String, Object> photo = new LinkedHashMap<>();
        for (String key : Arrays.asList("pic0", "pic100", "pic200", "pic600")) {
            photo.put(key, url);
        }
        photo.put("pid", pid);
        return photo;
    }

    /**
     * 爆料在某个用户看来的样子（BrokeNewsBean 的字段）
     */
    private Map<String, Object> bean(Store store, Post post, Store.User viewer) {
        Store.User author = store.users.get(post.uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("bro_id", String.valueOf(post.broId));
        bean.put("content", post.content);
        bean.put("labels", post.labels);
        List<Object> photos = new ArrayList<>();
        for (String pid : post.pids) {
            if (store.files.containsKey(pid)) {
                photos.add(photo(store, pid));
            }
        }
        bean.put("photo", photos);
        if (!photos.isEmpty()) {
            bean.put("photos", photos.get(0));
        }
        String rtime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(post.time * 1000));
        bean.put("rtime", rtime);
        Map<String, Object> sendInfo = new LinkedHashMap<>();
        sendInfo.put("nick", author == null ? "" : author.nick);
        sendInfo.put("ruid", String.valueOf(post.uid));
        sendInfo.put("rtime", rtime);
        sendInfo.put("sex", author == null ? "" : String.valueOf(author.sex));
        sendInfo.put("rtime_stamp", String.valueOf(post.time));
        sendInfo.put("ruid_friend", viewer.friends.contains(post.uid) ? 1 : 0);
        bean.put("send_info", sendInfo);
        bean.put("ruid", String.valueOf(post.uid));
        bean.put("fans", String.valueOf(post.likes.size()));
        bean.put("contacts", String.valueOf(post.contacts.size()));
        bean.put("comments", String.valueOf(post.comments.size()));
        int liked = post.likes.contains(viewer.uid) ? 1 : 0;
        bean.put("status", liked);
        bean.put("like_status", liked);
        bean.put("sticky_status", "1");
        bean.put("like_name_info", fans(store, post));
        Map<String, Object> commInfo = new LinkedHashMap<>();
        commInfo.put("comments", String.valueOf(post.comments.size()));
        commInfo.put("com_info", new ArrayList<>());
        bean.put("comm_info", commInfo);
        return bean;
    }

    private static Map<String, Object> fans(Store store, Post post) {
        List<Object> names = new ArrayList<>();
        for (long uid : post.likes) {
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("nick", store.users.get(uid).nick);
            name.put("fuid", String.valueOf(uid));
            names.add(0, name);
        }
        Map<String, Object> fans = new LinkedHashMap<>();
        fans.put("count", names.size());
        fans.put("fuid_names", names);
        return fans;
    }

    private static Map<String, Object> comment(Store store, Comment comment) {
        Map<String, Object> item = user(store, comment.uid);
        item.put("id", comment.id);
        item.put("content", comment.content);
        item.put("time", comment.time);
        if (comment.replyUid != null) {
            item.put("reply", user(store, comment.replyUid));
        }
        return item;
    }

    private static Map<String, Object> user(Store store, long uid) {
        Store.User user = store.users.get(uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", uid);
        item.put("nick", user.nick);
        item.put("sex", user.sex);
        item.put("avatar", user.avatar);
        return item;
    }
}
