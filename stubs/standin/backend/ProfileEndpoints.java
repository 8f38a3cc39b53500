/*
 * Part of the backend stand-in: the profile centre and other users' profiles (profile fields,
 * avatar and album photos with likes, friends seen from a profile, remarks, blocking and the
 * blacklist (the one chat reads too), privacy switches, tags and tag messages, influence rank,
 * comments received, marriage info).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class ProfileEndpoints {

    /**
     * 含这些词的昵称、标签被拒绝
     */
    static final List<String> SENSITIVE_WORDS = Arrays.asList("赌博", "毒品", "色情");

    /**
     * 计入影响力的资料项
     */
    private static final List<String> DETAIL_FIELDS = Arrays.asList("signer", "company", "birth", "address", "city",
            "marriage", "career", "height", "weight");

    static class Photo {
        String pid;
        long uid;
        String url;
        long time;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    static class Tag {
        String tid;
        String title;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    static class TagMessage {
        long id;
        long owner;
        String tid;
        String title;
        int type;
        int status;
        long fromUid;
        long uid;
        int direction;
        long time;
    }

    static class Comment {
        long owner;
        long uid;
        String content;
        long time;
        boolean anonymous;
    }

    private final Store store;

    /**
     * 各用户保存的资料项（签名、生日、身高……）
     */
    private final Map<Long, JsonObject> fields = new LinkedHashMap<>();

    private final Map<Long, List<Photo>> photos = new LinkedHashMap<>();

    /**
     * 各用户的标签：uid -> tid -> 标签
     */
    private final Map<Long, Map<String, Tag>> tags = new LinkedHashMap<>();

    private final List<TagMessage> tagMessages = new ArrayList<>();

    private final List<Comment> comments = new ArrayList<>();

    /**
     * 备注：查看者 -> (uid -> 备注)
     */
    private final Map<Long, Map<Long, String>> remarks = new LinkedHashMap<>();

    /**
     * 黑名单：查看者 -> 被拉黑的 uid
     */
    private final Map<Long, Set<Long>> blocked = new LinkedHashMap<>();

    /**
     * 未处理的好友邀请：被邀请者 -> 邀请者
     */
    private final Map<Long, Set<Long>> invites = new LinkedHashMap<>();

    /**
     * 隐私开关：资料项、名称、开着时的值（关掉为 0，没设置过为开）；加好友一项即资料的 addFriendMode（2 任何人可直接添加）
     */
    private static final String[][] PRIVACY = {
            {"addFriendMode", "允许别人加我为好友", "2"},
            {"allow_second_friend_look_my_dync", "允许二度好友看我的动态", "1"},
            {"allow_my_profile_show", "允许陌生人查看我的资料", "1"}};

    private final List<String> systemTags = new ArrayList<>(Arrays.asList("靠谱", "幽默", "热心肠", "吃货", "文艺青年"));

    private long nextId = 1;

    private ProfileEndpoints(Store store) {
        this.store = store;
    }

    private static final Map<Store, ProfileEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(final BackendServer server) {
        ProfileEndpoints profile = new ProfileEndpoints(server.store);
        INSTANCES.put(server.store, profile);
        profile.on(server);
    }

    /**
     * 某人收到的未处理的好友邀请（邀请者），系统消息里的好友申请
     */
    static Set<Long> invitesTo(Store store, long uid) {
        return INSTANCES.get(store).invitesOf(uid);
    }

    /**
     * 某人的黑名单（被他拉黑的人），聊天也读它
     */
    static Set<Long> blockedBy(Store store, long uid) {
        return INSTANCES.get(store).blockedOf(uid);
    }

    /**
     * 某人保存的资料项（生日、身高、婚恋状况……），找间接的过滤用
     */
    static JsonObject fieldsOf(Store store, long uid) {
        return INSTANCES.get(store).fieldsOf(uid);
    }

    /**
     * 某人的标签：tid -> 标签，找间接的标签与过滤用
     */
    static Map<String, Tag> tagsOf(Store store, long uid) {
        return INSTANCES.get(store).tagsOf(uid);
    }

    /**
     * 用户资料中的城市，没填为空
     */
    static String cityOf(Store store, long uid) {
        JsonObject mine = fieldsOf(store, uid);
        return mine.has("city") ? mine.get("city").getAsString() : "";
    }

    private void on(BackendServer server) {
        // 用户资料（查看者为当前用户）
        server.on("/user_profile", call -> profile(user(call.longParam("uid")), call.requireUser()));

        // 当前用户自己的资料
        server.on("/user", call -> profile(call.requireUser(), call.requireUser()));

        // 修改当前用户的资料：fields 为 JSON
        server.on("/update_user_info", call -> {
            Store.User me = call.requireUser();
            JsonObject changed = new JsonParser().parse(call.param("fields")).getAsJsonObject();
            if (changed.has("nick")) {
                String nick = changed.get("nick").getAsString().trim();
                if (nick.isEmpty()) {
                    throw new BackendServer.Refusal(-2, "昵称不能为空");
                }
                if (sensitive(nick)) {
                    throw new BackendServer.Refusal(-5, "昵称含有敏感词");
                }
                me.nick = nick;
            }
            if (changed.has("sex")) {
                me.sex = changed.get("sex").getAsInt();
            }
            JsonObject mine = fieldsOf(me.uid);
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                if (!e.getKey().equals("uid") && !e.getKey().equals("nick")) {
                    mine.add(e.getKey(), e.getValue());
                }
            }
            return influenceData(me);
        });

        // 加好友：对方允许直接添加，或对方已邀请过我，则成为好友；否则发出邀请
        server.on("/profile/add_friend", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            Map<String, Object> data = influenceData(me);
            if (other.uid == me.uid) {
                throw new BackendServer.Refusal(-2, "不能加自己为好友");
            }
            if (fieldsOf(other.uid).has("addFriendMode") && intField(other.uid, "addFriendMode") == 0
                    && !invitesOf(me.uid).contains(other.uid)) {
                throw new BackendServer.Refusal(-3, "根据" + other.nick + "的设置，你无法添加"
                        + (other.sex == 0 ? "她" : "他") + "为好友");
            }
            if (fieldsOf(other.uid).has("addFriendMode") && fieldsOf(other.uid).get("addFriendMode").getAsInt() != 2
                    && !invitesOf(me.uid).contains(other.uid)) {
                invitesOf(other.uid).add(me.uid);
                data.put("friend", 0);
                return data;
            }
            befriend(me, other);
            data = influenceData(me);
            data.put("friend", 1);
            return data;
        });

        // 同意对方的好友邀请
        server.on("/add_friend", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("friend_uid"));
            if (!invitesOf(me.uid).contains(other.uid)) {
                throw new BackendServer.Refusal(-2, "没有该好友邀请");
            }
            befriend(me, other);
            return influenceData(me);
        });

        // 解除好友关系，返回新的影响力
        server.on("/friend_broke", call -> {
            Store.User me = call.requireUser();
            unfriend(me, user(call.longParam("friend_uid")));
            return influenceData(me);
        });

        // 删除好友
        server.on("/profile/delete_friend", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            if (!me.friends.contains(other.uid)) {
                throw new BackendServer.Refusal(-2, "对方不是你的好友");
            }
            unfriend(me, other);
            return influenceData(me);
        });

        // 备注
        server.on("/profile/remark", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            remarksOf(me.uid).put(other.uid, call.param("remark").trim());
            return call.param("remark").trim();
        });

        // 拉黑（block 为 1）或取消拉黑（0）
        server.on("/profile/block", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            if (call.intParam("block") == 1) {
                blockedOf(me.uid).add(other.uid);
            } else {
                blockedOf(me.uid).remove(other.uid);
            }
            return blockedOf(me.uid).contains(other.uid) ? 1 : 0;
        });

        // 黑名单（设置中查看）
        server.on("/profile/blacklist", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : blockedOf(me.uid)) {
                Store.User other = store.users.get(uid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", other.uid);
                item.put("name", other.nick);
                item.put("avatar", other.avatar);
                item.put("sex", other.sex);
                item.put("sameFriendsNum", common(me, other));
                item.put("friendDimen", me.friends.contains(uid) ? 2 : common(me, other) > 0 ? 1 : 0);
                list.add(item);
            }
            return list;
        });

        // 隐私开关（status 1 开，0 关）与保存一个开关
        server.on("/profile/privacy", call -> privacy(call.requireUser()));
        server.on("/profile/privacy/save", call -> {
            Store.User me = call.requireUser();
            for (String[] item : PRIVACY) {
                if (item[0].equals(call.param("id"))) {
                    fieldsOf(me.uid).addProperty(item[0], call.intParam("status") == 1 ? Integer.parseInt(item[2]) : 0);
                    return privacy(me);
                }
            }
            throw new BackendServer.Refusal(-2, "没有该设置");
        });

        // 举报
        server.on("/profile/report", call -> {
            call.requireUser();
            user(call.longParam("uid"));
            return "true";
        });

        // 共同好友（type 为 1 时为对方的好友），可按性别（0 女，1 男，2 不限）、婚恋（1 单身，0 不限）筛选
        server.on("/profile/same_friends", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            int sex = call.params.containsKey("sex") ? call.intParam("sex") : 2;
            int marriage = call.intParam("marriage");
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : other.friends) {
                if (call.intParam("type") != 1 && !me.friends.contains(uid)) {
                    continue;
                }
                Store.User friend = store.users.get(uid);
                int friendMarriage = intField(uid, "marriage");
                if ((sex != 2 && friend.sex != sex) || (marriage == 1 && friendMarriage != 1)) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", friend.uid);
                item.put("name", friend.nick);
                item.put("avatar", friend.avatar);
                item.put("sex", friend.sex);
                item.put("marriage", friendMarriage);
                item.put("sameFriendsNum", common(me, friend));
                item.put("friendDimen", me.friends.contains(uid) ? 2 : 1);
                item.put("status", me.friends.contains(uid) ? 2 : 0);
                list.add(item);
            }
            return list;
        });

        // 用户的标签
        server.on("/profile/user_tags", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Tag tag : tagsOf(user(call.longParam("uid")).uid).values()) {
                list.add(tagData(tag, me));
            }
            return list;
        });

        // 系统推荐的标签
        server.on("/profile/system_tags", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < systemTags.size(); i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tid", "s" + (i + 1));
                item.put("title", systemTags.get(i));
                list.add(item);
            }
            return list;
        });

        // 给用户贴标签：已存在时 data 为 "-1"
        server.on("/profile/add_tag", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            String title = call.param("title").trim();
            if (title.isEmpty()) {
                throw new BackendServer.Refusal(-3, "标签不能为空");
            }
            if (sensitive(title)) {
                throw new BackendServer.Refusal(-2, "标签含有敏感词");
            }
            Map<String, Tag> userTags = tagsOf(other.uid);
            for (Tag tag : userTags.values()) {
                if (tag.title.equals(title)) {
                    return "-1";
                }
            }
            Tag tag = new Tag();
            tag.tid = String.valueOf(nextId++);
            tag.title = title;
            tag.likers.add(me.uid);
            userTags.put(tag.tid, tag);
            if (other.uid != me.uid) {
                addTagMessage(other.uid, tag, me.uid, other.uid, 0, 0);
                addTagMessage(me.uid, tag, other.uid, other.uid, 1, 0);
            }
            return tagData(tag, me);
        });

        // 赞或取消赞用户的标签
        server.on("/profile/like_tag", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            Tag tag = tagsOf(other.uid).get(call.param("tid"));
            if (tag == null) {
                throw new BackendServer.Refusal(-2, "标签不存在");
            }
            if (!tag.likers.remove(me.uid)) {
                tag.likers.add(me.uid);
                if (other.uid != me.uid) {
                    addTagMessage(other.uid, tag, me.uid, other.uid, 0, 1);
                }
            }
            return tagData(tag, me);
        });

        // 我的标签消息，按页（每页 20 条，新的在前）
        server.on("/profile/tag_messages", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = tagMessages.size() - 1; i >= 0; i--) {
                TagMessage m = tagMessages.get(i);
                if (m.owner == me.uid) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(m.id));
                    item.put("tid", m.tid);
                    item.put("title", m.title);
                    item.put("type", m.type);
                    item.put("status", m.status);
                    item.put("from_uid", m.fromUid);
                    item.put("nick", store.users.get(m.fromUid).nick);
                    item.put("uid", m.uid);
                    item.put("direction", m.direction);
                    item.put("ctime", m.time);
                    list.add(item);
                }
            }
            int page = Math.max(1, call.intParam("page"));
            return list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20));
        });

        // 删除一条标签消息
        server.on("/profile/delete_tag_message", call -> {
            Store.User me = call.requireUser();
            for (TagMessage m : tagMessages) {
                if (m.owner == me.uid && String.valueOf(m.id).equals(call.param("id"))) {
                    tagMessages.remove(m);
                    return "true";
                }
            }
            throw new BackendServer.Refusal(-2, "记录不存在");
        });

        // 影响力与好友中的排名
        server.on("/profile/influence", call -> {
            Store.User me = call.requireUser();
            Store.User target = user(call.longParam("uid"));
            List<Store.User> rank = new ArrayList<>();
            rank.add(target);
            for (long uid : target.friends) {
                rank.add(store.users.get(uid));
            }
            rank.sort((a, b) -> influence(b) - influence(a));
            List<Map<String, Object>> friendRank = new ArrayList<>();
            for (Store.User u : rank) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", u.uid);
                item.put("avatar", u.avatar);
                item.put("nick", u.nick);
                item.put("score", influence(u));
                item.put("mfriend_num", common(me, u));
                item.put("sex", u.sex);
                friendRank.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("own_rank", rank.indexOf(target) + 1);
            data.put("own_score", influence(target));
            data.put("remove_lonely", intField(target.uid, "removeLonelyCount"));
            data.put("introduce_love", intField(target.uid, "introduceLoveCount"));
            data.put("help_lonely_confirm", intField(target.uid, "helpLonelyConfirmCount"));
            data.put("friend_rank", friendRank);
            return data;
        });

        // 上传头像
        server.on("/profile/upload_avatar", call -> {
            Store.User me = call.requireUser();
            Store.StoredFile file = call.files.get("file");
            if (file == null) {
                throw new BackendServer.Refusal(-5, "没有文件");
            }
            me.avatar = file.path();
            JsonObject mine = fieldsOf(me.uid);
            mine.addProperty("tagThree", file.path());
            mine.addProperty("extraOne", file.path());
            mine.addProperty("extraTwo", file.path());
            mine.addProperty("extraThree", file.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pic150", file.path());
            data.put("pic200", file.path());
            data.put("pic600", file.path());
            return data;
        });

        // 上传相册照片
        server.on("/profile/upload_photo", call -> {
            Store.User me = call.requireUser();
            Store.StoredFile file = call.files.get("file");
            if (file == null) {
                throw new BackendServer.Refusal(-5, "没有文件");
            }
            Photo photo = new Photo();
            photo.pid = file.id;
            photo.uid = me.uid;
            photo.url = file.path();
            photo.time = System.currentTimeMillis() / 1000;
            photosOf(me.uid).add(0, photo);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("300", file.path());
            data.put("800", file.path());
            data.put("pid", photo.pid);
            return data;
        });

        // 用户的照片，从 pid 之后（"0" 为第一页）取 pageSize 张
        server.on("/comment_page", call -> {
            Store.User me = call.requireUser();
            List<Photo> all = photosOf(user(call.longParam("uid")).uid);
            int from = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).pid.equals(call.param("pid"))) {
                    from = i + 1;
                }
            }
            int size = call.intParam("pageSize") > 0 ? call.intParam("pageSize") : 32;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Photo photo : all.subList(from, Math.min(all.size(), from + size))) {
                list.add(photoData(photo, me));
            }
            return list;
        });

        // 赞或取消赞照片
        server.on("/pid", call -> {
            Store.User me = call.requireUser();
            Photo photo = photo(call.param("pid"));
            if (!photo.likers.remove(me.uid)) {
                photo.likers.add(me.uid);
            }
            return photoData(photo, me);
        });

        // 照片详情
        server.on("/pid_only", call -> photoData(photo(call.param("pid")), call.requireUser()));

        // 赞过照片的用户
        server.on("/profile/photo_like_users", call -> {
            call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : photo(call.param("pid")).likers) {
                Store.User u = store.users.get(uid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", u.uid);
                item.put("nick", u.nick);
                item.put("sex", u.sex);
                item.put("avatar", u.avatar);
                list.add(item);
            }
            int start = call.intParam("start");
            int count = call.intParam("count") > 0 ? call.intParam("count") : 10;
            return list.subList(Math.min(list.size(), start), Math.min(list.size(), start + count));
        });

        // 用户收到的评论，新的在前
        server.on("/profile/user_comments", call -> {
            call.requireUser();
            long owner = user(call.longParam("uid")).uid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (c.owner == owner) {
                    Store.User from = store.users.get(c.uid);
                    Map<String, Object> item = new LinkedHashMap<>();
                    // 匿名评论不带评论者
                    if (!c.anonymous) {
                        item.put("uid", from.uid);
                        item.put("avatar", from.avatar);
                        item.put("nick", from.nick);
                    }
                    item.put("content", c.content);
                    item.put("ctime", c.time);
                    list.add(item);
                }
            }
            return list;
        });

        // 给用户写评论
        server.on("/profile/add_comment", call -> {
            Store.User me = call.requireUser();
            Store.User other = user(call.longParam("uid"));
            if (call.param("content").trim().isEmpty()) {
                throw new BackendServer.Refusal(-2, "评论不能为空");
            }
            Comment c = new Comment();
            c.owner = other.uid;
            c.uid = me.uid;
            c.content = call.param("content").trim();
            c.time = System.currentTimeMillis() / 1000;
            c.anonymous = call.intParam("anonymous") == 1;
            comments.add(c);
            return "true";
        });

        // 删除收到的评论：items 为 "uid:ctime" 以逗号分隔（匿名评论的 uid 为 0）
        server.on("/profile/delete_comments", call -> {
            Store.User me = call.requireUser();
            List<String> items = Arrays.asList(call.param("items").split(","));
            comments.removeIf(c -> c.owner == me.uid && items.contains((c.anonymous ? 0 : c.uid) + ":" + c.time));
            return "true";
        });

        // 婚姻信息的上传状态：1 可上传，0 审核中
        server.on("/profile/marriage_status", call -> {
            Store.User me = call.requireUser();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", fieldsOf(me.uid).has("licenseStatus") ? 0 : 1);
            return data;
        });
    }

    private Store.User user(long uid) throws BackendServer.Refusal {
        Store.User user = store.users.get(uid);
        if (user == null) {
            throw new BackendServer.Refusal(-2, "用户不存在");
        }
        return user;
    }

    /**
     * 资料，字段名同应用的用户类；viewer 看 user 时的关系一并给出
     */
    private JsonObject profile(Store.User user, Store.User viewer) {
        JsonObject data = new Gson().toJsonTree(StartEndpoints.profile(user)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fieldsOf(user.uid).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        data.addProperty("influence", influence(user));
        data.addProperty("friendCount", user.friends.size());
        data.addProperty("photoCount", photosOf(user.uid).size());
        List<Map<String, Object>> recent = new ArrayList<>();
        for (Photo photo : photosOf(user.uid).subList(0, Math.min(8, photosOf(user.uid).size()))) {
            recent.add(photoData(photo, viewer));
        }
        data.add("photos", new Gson().toJsonTree(recent));
        data.addProperty("isFollowed", viewer.friends.contains(user.uid));
        data.addProperty("friendStatus", common(viewer, user) > 0 ? 0 : 1);
        data.addProperty("inviteStatus", invitesOf(viewer.uid).contains(user.uid) ? 1 : 0);
        data.addProperty("blockStatus", blockedOf(viewer.uid).contains(user.uid) ? 1 : 0);
        String remark = remarksOf(viewer.uid).get(user.uid);
        data.addProperty("remark", remark == null ? "" : remark);
        return data;
    }

    private List<Map<String, Object>> privacy(Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] item : PRIVACY) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", item[0]);
            row.put("name", item[1]);
            row.put("status", !fieldsOf(user.uid).has(item[0]) || intField(user.uid, item[0]) != 0 ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    private Map<String, Object> influenceData(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("influence", influence(user));
        return data;
    }

    /**
     * 影响力：每个好友 5，每项填写的资料 1
     */
    private int influence(Store.User user) {
        int score = user.friends.size() * 5;
        JsonObject mine = fieldsOf(user.uid);
        for (String key : DETAIL_FIELDS) {
            if (mine.has(key) && !mine.get(key).getAsString().isEmpty() && !mine.get(key).getAsString().equals("0")) {
                score++;
            }
        }
        return score;
    }

    private int common(Store.User a, Store.User b) {
        int n = 0;
        for (long uid : a.friends) {
            if (b.friends.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    private void befriend(Store.User a, Store.User b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        invitesOf(a.uid).remove(b.uid);
        invitesOf(b.uid).remove(a.uid);
    }

    private void unfriend(Store.User a, Store.User b) {
        a.friends.remove(b.uid);
        b.friends.remove(a.uid);
    }

    private static boolean sensitive(String text) {
        for (String word : SENSITIVE_WORDS) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private int intField(long uid, String key) {
        JsonObject mine = fieldsOf(uid);
        return mine.has(key) ? mine.get(key).getAsInt() : 0;
    }

    private Map<String, Object> tagData(Tag tag, Store.User viewer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("tid", tag.tid);
        item.put("title", tag.title);
        item.put("bind", tag.likers.size());
        item.put("oper", tag.likers.contains(viewer.uid) ? 1 : 0);
        return item;
    }

    private void addTagMessage(long owner, Tag tag, long from, long to, int direction, int status) {
        TagMessage m = new TagMessage();
        m.id = nextId++;
        m.owner = owner;
        m.tid = tag.tid;
        m.title = tag.title;
        m.fromUid = from;
        m.uid = to;
        m.direction = direction;
        m.status = status;
        m.time = System.currentTimeMillis() / 1000;
        tagMessages.add(m);
    }

    private Photo photo(String pid) throws BackendServer.Refusal {
        for (List<Photo> list : photos.values()) {
            for (Photo photo : list) {
                if (photo.pid.equals(pid)) {
                    return photo;
                }
            }
        }
        throw new BackendServer.Refusal(-2, "照片不存在");
    }

    /**
     * 照片，字段名同应用的照片类
     */
    private Map<String, Object> photoData(Photo photo, Store.User viewer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("pid", photo.pid);
        item.put("uid", photo.uid);
        item.put("nick", store.users.get(photo.uid).nick);
        item.put("url", photo.url);
        item.put("url_small", photo.url);
        item.put("uploadTime", photo.time);
        item.put("likeNum", photo.likers.size());
        item.put("isLike", photo.likers.contains(viewer.uid) ? 1 : 0);
        return item;
    }

    private JsonObject fieldsOf(long uid) {
        return fields.computeIfAbsent(uid, k -> new JsonObject());
    }

    private List<Photo> photosOf(long uid) {
        return photos.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Map<String, Tag> tagsOf(long uid) {
        return tags.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private Map<Long, String> remarksOf(long uid) {
        return remarks.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private Set<Long> blockedOf(long uid) {
        return blocked.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Set<Long> invitesOf(long uid) {
        return invites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }
}
