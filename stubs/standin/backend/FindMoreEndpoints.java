/*
 * Part of the backend stand-in: the further endpoints of the find tab: guess you like (recommended
 * users with a daily count, likes, mutual matches, like history), the friends map (friends page by
 * page, five of a friend's friends at a time, asking a friend to introduce), secret love (candidates
 * from friends and the uploaded address book, up to 10 loves, who loves me, cancel), recommended apps
 * (a catalogue configured here, page by page). A like that two users give each other is a match; a
 * secret love that both sides enter shows as mutual to both. Recommended chat groups and applying to
 * join are answered by GroupEndpoints, which keeps the chat groups.
 * The records are kept here; friends and uploaded contacts come from FindEndpoints.
 */
package standin.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FindMoreEndpoints {

    /**
     * 猜你喜欢每天可以浏览的人数
     */
    static final int GUESS_LIKE_DAILY = 10;

    /**
     * 对一个推荐用户的选择：喜欢或不喜欢，哪天、何时（秒）
     */
    static final class Mark {
        boolean like;
        String day;
        long time;
    }

    /**
     * 用户号 -> (被选择的用户号 -> 选择)
     */
    final Map<Long, Map<Long, Mark>> marks = new LinkedHashMap<>();

    /**
     * 请求介绍：用户号 -> 请他介绍好友的用户号
     */
    final Map<Long, Set<Long>> introduceRequests = new LinkedHashMap<>();

    /**
     * 暗恋：用户号 -> 暗恋对象（用户号，未注册的联系人为联系人号）
     */
    final Map<Long, Set<Long>> loves = new LinkedHashMap<>();

    /**
     * 最多暗恋的人数
     */
    static final int MAX_LOVES = 10;

    /**
     * 推荐的应用（服务器上的配置）：名称、星级、简介
     */
    final List<String[]> apps = Arrays.asList(
            new String[]{"约约日历", "5", "记下每一次约会"}, new String[]{"同城活动", "4", "周末去哪儿"},
            new String[]{"美食地图", "4", "约会吃什么"}, new String[]{"电影票", "5", "一起看场电影"},
            new String[]{"旅行攻略", "3", "说走就走"}, new String[]{"健身打卡", "4", "一起变得更好"},
            new String[]{"读书会", "3", "和朋友分享好书"}, new String[]{"音乐现场", "4", "演出信息"},
            new String[]{"拍照修图", "5", "留住好看的瞬间"}, new String[]{"花店", "4", "送一束花"},
            new String[]{"礼物推荐", "3", "挑一份心意"}, new String[]{"打车", "4", "约会不迟到"});

    private final Store store;
    final FindEndpoints find;

    private FindMoreEndpoints(Store store, FindEndpoints find) {
        this.store = store;
        this.find = find;
    }

    static FindMoreEndpoints register(final BackendServer server, FindEndpoints findEndpoints) {
        final FindMoreEndpoints more = new FindMoreEndpoints(server.store, findEndpoints);
        final Store store = server.store;

        // 猜你喜欢：还没选择过的异性、非好友的用户，以及今天的次数
        server.on("/find/guess_like", call -> {
            Store.User me = call.requireUser();
            Map<Long, Mark> mine = more.marksOf(me);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u.uid != me.uid && u.sex != me.sex && !me.friends.contains(u.uid) && !mine.containsKey(u.uid)) {
                    Map<String, Object> item = more.userJson(u);
                    item.put("star", 0);
                    item.put("tags", new ArrayList<>());
                    users.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uids", users);
            data.put("all", GUESS_LIKE_DAILY);
            data.put("love", more.today(me, true));
            data.put("left", GUESS_LIKE_DAILY - more.today(me, false));
            return data;
        });

        // 喜欢（type 1）或不喜欢（type 2）；对方也喜欢我时 mate_status 为 3
        server.on("/find/guess_like_mark", call -> {
            Store.User me = call.requireUser();
            Store.User other = store.users.get(call.longParam("uid"));
            if (other == null || other.uid == me.uid) {
                throw new BackendServer.Refusal(-2, "用户不存在");
            }
            if (more.today(me, false) >= GUESS_LIKE_DAILY) {
                throw new BackendServer.Refusal(-2, "今天的推荐已浏览完");
            }
            Mark mark = new Mark();
            mark.like = call.intParam("type") == 1;
            mark.day = LocalDate.now().toString();
            mark.time = System.currentTimeMillis() / 1000;
            more.marksOf(me).put(other.uid, mark);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mate_status", mark.like && more.likes(other, me.uid) ? 3 : call.intParam("type"));
            data.put("m_uid", String.valueOf(other.uid));
            data.put("m_nick", other.nick);
            return data;
        });

        // 我喜欢的人（req 为 1：已是好友）
        server.on("/find/like_list", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Mark> e : more.marksOf(me).entrySet()) {
                if (e.getValue().like) {
                    Map<String, Object> item = more.userJson(store.users.get(e.getKey()));
                    item.put("req", me.friends.contains(e.getKey()) ? 1 : 0);
                    item.put("star", "");
                    item.put("love_time", e.getValue().time);
                    list.add(item);
                }
            }
            return list;
        });

        // 相互喜欢的人，time 为配对的时间（秒）
        server.on("/find/match_list", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Mark> e : more.marksOf(me).entrySet()) {
                Store.User other = store.users.get(e.getKey());
                if (e.getValue().like && more.likes(other, me.uid)) {
                    Map<String, Object> item = more.userJson(other);
                    item.put("req", me.friends.contains(other.uid) ? 1 : 0);
                    item.put("star", "");
                    item.put("time", Math.max(e.getValue().time, more.marksOf(other).get(me.uid).time));
                    list.add(item);
                }
            }
            return list;
        });

        // 删除一个我喜欢的人（此后不再推荐）
        server.on("/find/like_delete", call -> {
            Mark mark = more.marksOf(call.requireUser()).get(call.longParam("uid"));
            if (mark == null || !mark.like) {
                throw new BackendServer.Refusal(-2, "没有喜欢该用户");
            }
            mark.like = false;
            return "true";
        });

        // 可以暗恋的人：{nums, user}
        server.on("/unrequited_love_list", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> users = new ArrayList<>(more.loveCandidates(me).values());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nums", users.size());
            data.put("user", FindEndpoints.page(users, call.intParam("start"), call.intParam("nums")));
            return data;
        });

        // 我暗恋的人（love 为 "1"：对方也暗恋我）
        server.on("/unrequited_love_draft", call -> {
            Store.User me = call.requireUser();
            Map<Long, Map<String, Object>> candidates = more.loveCandidates(me);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : more.lovesOf(me.uid)) {
                Store.User u = store.users.get(uid);
                Map<String, Object> item = candidates.containsKey(uid) ? candidates.get(uid) : u != null ? more.loveJson(me, u) : null;
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        });

        // 提交暗恋：逗号分隔的对象，加上已有的最多 10 人
        server.on("/submit_unrequited_love", call -> {
            Store.User me = call.requireUser();
            Map<Long, Map<String, Object>> candidates = more.loveCandidates(me);
            Set<Long> mine = more.lovesOf(me.uid);
            Set<Long> added = new LinkedHashSet<>();
            for (String uid : call.param("uids").split(",")) {
                long id = Long.parseLong(uid.trim());
                if (!candidates.containsKey(id)) {
                    throw new BackendServer.Refusal(-2, "不能暗恋该用户");
                }
                if (!mine.contains(id)) {
                    added.add(id);
                }
            }
            if (mine.size() + added.size() > MAX_LOVES) {
                throw new BackendServer.Refusal(-2, "最多暗恋" + MAX_LOVES + "人");
            }
            mine.addAll(added);
            return "true";
        });

        // 暗恋我的人：{nums, user:[{to_uid, avatar, nick, newcount}]}，page 从 1 起
        server.on("/love_me_list", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : more.loves.entrySet()) {
                if (e.getValue().contains(me.uid)) {
                    Store.User u = store.users.get(e.getKey());
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("to_uid", String.valueOf(u.uid));
                    item.put("avatar", u.avatar);
                    item.put("nick", u.nick);
                    item.put("newcount", 0);
                    list.add(item);
                }
            }
            int size = call.intParam("pageSize");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nums", String.valueOf(list.size()));
            data.put("user", FindEndpoints.page(list, (call.intParam("page") - 1) * size, size));
            return data;
        });

        // 取消暗恋
        server.on("/user_broke", call -> {
            if (!more.lovesOf(call.requireUser().uid).remove(call.longParam("uid"))) {
                throw new BackendServer.Refusal(-2, "没有暗恋该用户");
            }
            return "true";
        });

        // 推荐的应用，page 从 1 起
        server.on("/app_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < more.apps.size(); i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(i + 1));
                item.put("name", more.apps.get(i)[0]);
                item.put("icon", "");
                item.put("star", more.apps.get(i)[1]);
                item.put("skip", "");
                item.put("download", "https://apps.example/download?id=" + (i + 1));
                item.put("intro", more.apps.get(i)[2]);
                list.add(item);
            }
            int size = call.intParam("pageSize");
            return FindEndpoints.page(list, (call.intParam("page") - 1) * size, size);
        });

        // 好友关系网：一页十个好友，以用户号为键；没有时为 []
        server.on("/find/map_friends", call -> {
            Store.User me = call.requireUser();
            List<Long> ids = FindEndpoints.page(new ArrayList<>(me.friends), call.intParam("start"), 10);
            if (ids.isEmpty()) {
                return new ArrayList<>();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (long uid : ids) {
                Store.User friend = store.users.get(uid);
                Map<String, Object> item = more.mapUserJson(friend);
                item.put("live_loc", "");
                item.put("live_subloc", "");
                item.put("f_nums", friend.friends.size());
                item.put("mutualnums", more.find.mutual(me, friend));
                data.put(String.valueOf(uid), item);
            }
            return data;
        });

        // 好友的好友（不含自己），一次五个
        server.on("/find/friend_friends", call -> {
            Store.User me = call.requireUser();
            Store.User friend = store.users.get(call.longParam("uid"));
            if (friend == null || !me.friends.contains(friend.uid)) {
                throw new BackendServer.Refusal(-2, "不是好友");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : friend.friends) {
                if (uid != me.uid) {
                    Map<String, Object> item = more.mapUserJson(store.users.get(uid));
                    item.put("live_location", "");
                    item.put("live_sublocation", "");
                    item.put("allow_add_with_chat", 0);
                    list.add(item);
                }
            }
            return FindEndpoints.page(list, call.intParam("start"), 5);
        });

        // 请好友介绍他的好友
        server.on("/find/request_introduce", call -> {
            Store.User me = call.requireUser();
            long uid = call.longParam("uid");
            if (!me.friends.contains(uid)) {
                throw new BackendServer.Refusal(-2, "不是好友");
            }
            if (!more.introduceRequests.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(me.uid)) {
                throw new BackendServer.Refusal(-2, "已经请TA介绍过了");
            }
            return "true";
        });
        return more;
    }

    Set<Long> lovesOf(long uid) {
        return loves.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /**
     * 可以暗恋的人：好友，以及通讯录里的联系人（已注册的为其用户，未注册的 gid 为 "100"）
     */
    Map<Long, Map<String, Object>> loveCandidates(Store.User me) {
        Map<Long, Map<String, Object>> candidates = new LinkedHashMap<>();
        for (long uid : me.friends) {
            candidates.put(uid, loveJson(me, store.users.get(uid)));
        }
        for (FindEndpoints.ContactRecord c : find.contacts.getOrDefault(me.uid, new ArrayList<>())) {
            Store.User u = store.userByMobile(c.mobile);
            if (u == null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", String.valueOf(c.id));
                item.put("nick", c.name);
                item.put("gid", "100");
                candidates.put(c.id, item);
            } else if (u.uid != me.uid && !candidates.containsKey(u.uid)) {
                candidates.put(u.uid, loveJson(me, u));
            }
        }
        return candidates;
    }

    Map<String, Object> loveJson(Store.User me, Store.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", String.valueOf(u.uid));
        item.put("sex", String.valueOf(u.sex));
        item.put("nick", u.nick);
        item.put("gid", "1");
        item.put("avatar", u.avatar);
        item.put("love", lovesOf(u.uid).contains(me.uid) ? "1" : "0");
        return item;
    }

    Map<Long, Mark> marksOf(Store.User user) {
        return marks.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
    }

    boolean likes(Store.User user, long uid) {
        Mark mark = marksOf(user).get(uid);
        return mark != null && mark.like;
    }

    /**
     * 今天选择过的人数，onlyLikes 为 true 时只数喜欢
     */
    int today(Store.User user, boolean onlyLikes) {
        String day = LocalDate.now().toString();
        int count = 0;
        for (Mark mark : marksOf(user).values()) {
            if (mark.day.equals(day) && (mark.like || !onlyLikes)) {
                count++;
            }
        }
        return count;
    }

    Map<String, Object> mapUserJson(Store.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", u.uid);
        item.put("nick", u.nick);
        item.put("avatars", u.avatar);
        item.put("sex", u.sex);
        item.put("marriage", 0);
        return item;
    }

    Map<String, Object> userJson(Store.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", u.uid);
        item.put("nick", u.nick);
        item.put("avatar", u.avatar);
        item.put("birthday", "");
        item.put("sex", u.sex);
        return item;
    }
}
