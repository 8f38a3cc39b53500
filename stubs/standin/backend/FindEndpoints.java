/*
 * Part of the backend stand-in: endpoints of the find tab and friends (find page entries, friend counts,
 * friends list and delete, add friend, user search, address-book upload, friends of friends with
 * filters, friend groups). Friendships live in Store.User.friends; the
 * uploaded address books and friend groups are kept here; the filters read the profile fields and
 * tags that ProfileEndpoints keeps.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FindEndpoints {

    /**
     * 上传的通讯录联系人；未注册的联系人以 id 作为“用户号”
     */
    static final class ContactRecord {
        long id;
        String name;
        String mobile;
    }

    static final class GroupRecord {
        String id;
        String name;
        final Set<Long> members = new LinkedHashSet<>();
    }

    /**
     * 发现页的入口：每组为若干 {名称, 界面}
     */
    final List<List<String[]>> entries = Arrays.asList(
            Arrays.asList(new String[]{"加好友", "AddFriendsActivity"}, new String[]{"找间接", "FindIndirectFriendsActivity"},
                    new String[]{"管理好友", "ManageFriendsActivity"}),
            Arrays.asList(new String[]{"猜你喜欢", "FindULike"}, new String[]{"亲友暗恋", "UnrequitedLoveActivity"},
                    new String[]{"好友关系网", "MyFriendsActivity"}),
            Arrays.asList(new String[]{"推荐群", "RecommendGroupActivity"}, new String[]{"应用推荐", "AppActivity"}));

    final Map<Long, List<ContactRecord>> contacts = new LinkedHashMap<>();
    final Map<Long, Map<String, GroupRecord>> groups = new LinkedHashMap<>();
    long nextContactId = 5000001;
    /**
     * 分组号从 101 起：动态的可见范围里 “1” 表示所有好友
     */
    long nextGroupId = 101;

    private final Store store;

    private FindEndpoints(Store store) {
        this.store = store;
    }

    static FindEndpoints register(final BackendServer server) {
        final FindEndpoints find = new FindEndpoints(server.store);
        final Store store = server.store;

        // 发现页入口，整个返回体即 FindViewBean
        server.on("/find_view", call -> {
            List<List<Map<String, Object>>> data = new ArrayList<>();
            for (List<String[]> section : find.entries) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String[] entry : section) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("position_name", entry[0]);
                    item.put("pic", "");
                    item.put("class_name", entry[1]);
                    items.add(item);
                }
                data.add(items);
            }
            return data;
        });

        // 好友数（type 1：好友与未注册的联系人）或间接好友数（type 2）
        server.on("/find/friend_count", call -> {
            Store.User me = call.requireUser();
            return call.intParam("type") == 2 ? find.indirect(me).size() : find.relations(me, 0).size();
        });

        // 未注册的通讯录联系人
        server.on("/find/contacts", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (ContactRecord c : find.unregistered(me)) {
                list.add(find.contactJson(c));
            }
            return page(list, call.intParam("start"), call.intParam("nums"));
        });

        // 好友列表（type 2 只要好友）
        server.on("/find/friends", call -> {
            Store.User me = call.requireUser();
            int size = call.intParam("size");
            return page(find.relations(me, call.intParam("type")), call.intParam("start"), size > 0 ? size : call.intParam("nums"));
        });

        // 上传通讯录
        server.on("/find/upload_contacts", call -> {
            Store.User me = call.requireUser();
            JsonArray array = new Gson().fromJson(call.param("contacts"), JsonArray.class);
            List<ContactRecord> list = find.contacts.computeIfAbsent(me.uid, k -> new ArrayList<>());
            me.contactsUploaded = true;
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                String mobile = o.get("mobile").getAsString();
                ContactRecord record = null;
                for (ContactRecord c : list) {
                    if (c.mobile.equals(mobile)) {
                        record = c;
                    }
                }
                if (record == null) {
                    record = new ContactRecord();
                    record.id = find.nextContactId++;
                    record.mobile = mobile;
                    list.add(record);
                }
                record.name = o.get("name").getAsString();
            }
            return "true";
        });

        // 按手机号或昵称找人
        server.on("/find/search_user", call -> {
            Store.User me = call.requireUser();
            String keyword = call.param("keyword").trim();
            if (keyword.isEmpty()) {
                throw new BackendServer.Refusal(-2, "请输入手机号或者昵称");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u.mobile.equals(keyword) || (!u.nick.isEmpty() && u.nick.contains(keyword))) {
                    list.add(find.searchJson(me, u));
                }
            }
            return list;
        });

        // 加好友（双方互为好友）
        server.on("/find/add_friend", call -> {
            Store.User me = call.requireUser();
            Store.User friend = store.users.get(call.longParam("friend_uid"));
            if (friend == null) {
                throw new BackendServer.Refusal(-2801, "用户不存在");
            }
            if (friend.uid == me.uid) {
                throw new BackendServer.Refusal(-2803, "不能加自己为好友");
            }
            if (me.friends.contains(friend.uid)) {
                throw new BackendServer.Refusal(-2802, "你们已经是好友了");
            }
            me.friends.add(friend.uid);
            friend.friends.add(me.uid);
            return "true";
        });

        // 删除好友，返回新的好友数
        server.on("/find/delete_friend", call -> {
            Store.User me = call.requireUser();
            long uid = call.longParam("friend_uid");
            if (!me.friends.remove(uid)) {
                throw new BackendServer.Refusal(-2, "不是好友");
            }
            Store.User friend = store.users.get(uid);
            if (friend != null) {
                friend.friends.remove(me.uid);
            }
            for (GroupRecord g : find.groupsOf(me).values()) {
                g.members.remove(uid);
            }
            return find.relations(me, 0).size();
        });

        // 过滤用的标签：用户们被贴的标签（记在个人资料的接口里），同名的只列一个
        server.on("/find/tags", call -> {
            Map<String, Map<String, Object>> byTitle = new LinkedHashMap<>();
            for (long uid : store.users.keySet()) {
                for (ProfileEndpoints.Tag tag : ProfileEndpoints.tagsOf(store, uid).values()) {
                    if (!byTitle.containsKey(tag.title)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("tid", tag.tid);
                        item.put("title", tag.title);
                        byTitle.put(tag.title, item);
                    }
                }
            }
            return new ArrayList<>(byTitle.values());
        });

        // 好友的好友，按条件过滤
        server.on("/find/indirect_friends", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : find.indirect(me)) {
                if (find.matches(me, u, call)) {
                    Map<String, Object> item = find.userJson(me, u);
                    item.put("relation", 2);
                    list.add(item);
                }
            }
            return page(list, call.intParam("start"), call.intParam("nums"));
        });

        // 好友分组：[[group_id, group_name, member_count], ...]
        server.on("/friends_group_list", call -> {
            List<List<Object>> list = new ArrayList<>();
            for (GroupRecord g : find.groupsOf(call.requireUser()).values()) {
                list.add(Arrays.<Object>asList(g.id, g.name, g.members.size()));
            }
            return list;
        });

        server.on("/create_group", call -> {
            Store.User me = call.requireUser();
            GroupRecord g = new GroupRecord();
            g.id = String.valueOf(find.nextGroupId++);
            g.name = call.param("group_name");
            find.groupsOf(me).put(g.id, g);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("group_id", g.id);
            return data;
        });

        server.on("/group_state", call -> {
            if (find.groupsOf(call.requireUser()).remove(call.param("group_id")) == null) {
                throw new BackendServer.Refusal(-2, "分组不存在");
            }
            return "true";
        });

        server.on("/rename_group", call -> {
            find.group(call).name = call.param("group_name");
            return "true";
        });

        // 把好友（逗号分隔的用户号）加入分组
        server.on("/friends_group_add", call -> {
            Store.User me = call.requireUser();
            GroupRecord g = find.group(call);
            for (String uid : call.param("fuid_arr").split(",")) {
                long id = Long.parseLong(uid.trim());
                if (!me.friends.contains(id)) {
                    throw new BackendServer.Refusal(-2, "不是好友");
                }
                g.members.add(id);
            }
            return "true";
        });

        server.on("/group_move", call -> {
            if (!find.group(call).members.remove(call.longParam("fuid"))) {
                throw new BackendServer.Refusal(-2, "不在分组中");
            }
            return "true";
        });

        server.on("/group_members", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : find.group(call).members) {
                list.add(find.userJson(me, store.users.get(uid)));
            }
            return page(list, call.intParam("start"), call.intParam("nums"));
        });
        return find;
    }

    static <T> List<T> page(List<T> list, int start, int nums) {
        int from = Math.min(Math.max(start, 0), list.size());
        int to = nums > 0 ? Math.min(from + nums, list.size()) : list.size();
        return new ArrayList<>(list.subList(from, to));
    }

    Map<String, GroupRecord> groupsOf(Store.User user) {
        return groups.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
    }

    GroupRecord group(BackendServer.Call call) throws BackendServer.Refusal {
        GroupRecord g = groupsOf(call.requireUser()).get(call.param("group_id"));
        if (g == null) {
            throw new BackendServer.Refusal(-2, "分组不存在");
        }
        return g;
    }

    /**
     * 通讯录里还没注册的联系人
     */
    List<ContactRecord> unregistered(Store.User me) {
        List<ContactRecord> list = new ArrayList<>();
        for (ContactRecord c : contacts.getOrDefault(me.uid, Collections.<ContactRecord>emptyList())) {
            if (store.userByMobile(c.mobile) == null) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * 一度关系：好友，type 不为 2 时再加上未注册的联系人
     */
    List<Map<String, Object>> relations(Store.User me, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long uid : me.friends) {
            list.add(userJson(me, store.users.get(uid)));
        }
        if (type != 2) {
            for (ContactRecord c : unregistered(me)) {
                list.add(contactJson(c));
            }
        }
        return list;
    }

    /**
     * 好友的好友（不含自己和好友）
     */
    List<Store.User> indirect(Store.User me) {
        Set<Long> ids = new LinkedHashSet<>();
        for (long f : me.friends) {
            ids.addAll(store.users.get(f).friends);
        }
        ids.remove(me.uid);
        ids.removeAll(me.friends);
        List<Store.User> list = new ArrayList<>();
        for (long id : ids) {
            list.add(store.users.get(id));
        }
        return list;
    }

    /**
     * 间接好友的过滤：性别（sex，-1 不限）、单身（marriage 为 1）、星座（star，从 0 起的星座号，逗号分隔）、
     * 身高（height，从 0 起的身高档，-1 不限）、与当前位置（lng、lat）的距离（distance 公里，0 不限）、
     * 标签（tags，tid 逗号分隔，带其中一个同名标签即可）、年龄（age_min、age_max，空为不限）；
     * 资料里没填的项不合过滤
     */
    boolean matches(Store.User me, Store.User u, BackendServer.Call call) {
        String sex = call.param("sex");
        if (!sex.isEmpty() && !sex.equals("-1") && u.sex != Integer.parseInt(sex)) {
            return false;
        }
        JsonObject fields = ProfileEndpoints.fieldsOf(store, u.uid);
        if (call.param("marriage").equals("1") && intField(fields, "marriage") != 1) {
            return false;
        }
        String birth = fields.has("birth") ? fields.get("birth").getAsString() : "";
        if (!call.param("star").isEmpty() && !Arrays.asList(call.param("star").split(",")).contains(String.valueOf(star(birth)))) {
            return false;
        }
        // 资料里的身高档从 1 起
        if (!call.param("height").isEmpty() && call.intParam("height") >= 0 && intField(fields, "height") != call.intParam("height") + 1) {
            return false;
        }
        if (!call.param("tags").isEmpty() && !hasTag(u, call.param("tags").split(","))) {
            return false;
        }
        int age = age(birth);
        if (!call.param("age_min").isEmpty() && (age < 0 || age < call.intParam("age_min"))) {
            return false;
        }
        if (!call.param("age_max").isEmpty() && (age < 0 || age > call.intParam("age_max"))) {
            return false;
        }
        int distance = call.intParam("distance");
        if (distance > 0) {
            // 以请求带来的当前位置为准，没有时用上传过的位置
            Store.User here = new Store.User();
            here.lng = call.param("lng").isEmpty() || call.param("lng").startsWith("-") ? me.lng : Double.parseDouble(call.param("lng"));
            here.lat = call.param("lat").isEmpty() || call.param("lat").startsWith("-") ? me.lat : Double.parseDouble(call.param("lat"));
            if (km(here, u) > distance) {
                return false;
            }
        }
        return true;
    }

    private static int intField(JsonObject fields, String key) {
        return fields.has(key) ? fields.get(key).getAsInt() : 0;
    }

    /**
     * u 是否被贴了与这些 tid 之一同名的标签
     */
    private boolean hasTag(Store.User u, String[] tids) {
        Set<String> titles = new HashSet<>();
        for (long uid : store.users.keySet()) {
            for (ProfileEndpoints.Tag tag : ProfileEndpoints.tagsOf(store, uid).values()) {
                if (Arrays.asList(tids).contains(tag.tid)) {
                    titles.add(tag.title);
                }
            }
        }
        for (ProfileEndpoints.Tag tag : ProfileEndpoints.tagsOf(store, u.uid).values()) {
            if (titles.contains(tag.title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生日（yyyy-MM-dd）的周岁，没有生日时为 -1
     */
    static int age(String birth) {
        try {
            return Period.between(LocalDate.parse(birth, DateTimeFormatter.ofPattern("yyyy-M-d")), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /**
     * 生日（yyyy-MM-dd）的星座号：0 白羊座 …… 11 双鱼座，没有生日时为 -1
     */
    static int star(String birth) {
        try {
            LocalDate date = LocalDate.parse(birth, DateTimeFormatter.ofPattern("yyyy-M-d"));
            int day = date.getMonthValue() * 100 + date.getDayOfMonth();
            // 白羊座起各星座的起始日；1 月 20 日前仍是摩羯座
            int[] starts = {321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
            if (day < 120) {
                return 9;
            } else if (day < 219) {
                return 10;
            } else if (day < 321) {
                return 11;
            }
            for (int i = starts.length - 1; i > 0; i--) {
                if (day >= starts[i]) {
                    return i;
                }
            }
            return 0;
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    static double km(Store.User a, Store.User b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    int mutual(Store.User me, Store.User u) {
        Set<Long> common = new HashSet<>(me.friends);
        common.retainAll(u.friends);
        return common.size();
    }

    Map<String, Object> userJson(Store.User me, Store.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", String.valueOf(u.uid));
        item.put("name", u.nick);
        item.put("mobile", u.mobile);
        item.put("avatar", u.avatar);
        item.put("sex", u.sex);
        item.put("hasRegistered", true);
        item.put("relation", me.friends.contains(u.uid) ? 1 : 2);
        item.put("mutualFriendsCount", mutual(me, u));
        return item;
    }

    Map<String, Object> contactJson(ContactRecord c) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", String.valueOf(c.id));
        item.put("name", c.name);
        item.put("mobile", c.mobile);
        item.put("hasRegistered", false);
        item.put("relation", 1);
        return item;
    }

    /**
     * 搜索结果：f_dimension 1 为好友，2 为好友的好友，0 为其他
     */
    Map<String, Object> searchJson(Store.User me, Store.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", u.uid);
        item.put("sex", u.sex);
        item.put("nick", u.nick);
        item.put("mobile", u.mobile);
        int dimension = me.friends.contains(u.uid) ? 1 : 0;
        List<String> mutualNicks = new ArrayList<>();
        for (long f : me.friends) {
            if (u.friends.contains(f)) {
                mutualNicks.add(store.users.get(f).nick);
            }
        }
        if (dimension == 0 && !mutualNicks.isEmpty() && u.uid != me.uid) {
            dimension = 2;
        }
        item.put("f_dimension", dimension);
        item.put("mutualnums", mutualNicks.size());
        item.put("mutualnick", mutualNicks.isEmpty() ? "" : mutualNicks.get(0));
        Map<String, Object> avatars = new LinkedHashMap<>();
        avatars.put("avatar200", u.avatar);
        item.put("avatars", avatars);
        return item;
    }
}
