/*
 * Part of the backend stand-in: chat groups and system messages. A group is created by its master
 * with friends of his; members can be invited (friends of the inviter) or removed by the master,
 * and may leave (the master may not). Name, intro and join privilege are the master's to change;
 * each member keeps his own settings (remind, status, show, show nick). Groups one is not in are
 * recommended; applying to join one joins at once, waits for the master, or is refused, as its
 * privilege says. System messages: friend requests (the invitations kept by the profile endpoints),
 * applications to one's group, removals from a group, claims, help requests; each is unread until
 * read or answered (accepted / refused).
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

public final class GroupEndpoints {

    /**
     * 群成员上限
     */
    static final int MAX_MEMBERS = 100;

    /**
     * 系统消息类型
     */
    public static final int TYPE_FRIEND_REQUEST = 11;
    public static final int TYPE_REMOVED = 15;
    public static final int TYPE_GROUP_APPLY = 23;
    public static final int TYPE_HELP = 24;
    public static final int TYPE_CLAIM = 26;

    static final class Member {
        long uid;
        long joinTime;
        int hint;
        int status;
        int show = 1;
        int shownick;
    }

    public static final class Group {
        public int id;
        public long master;
        public String title = "";
        public String intro = "";
        public String logo = "";
        /**
         * 加入方式：0 任何人可加入，1 需群主验证，2 不允许加入
         */
        public int privilege = 1;
        final Map<Long, Member> members = new LinkedHashMap<>();
        /**
         * 等群主验证的入群申请
         */
        public final Set<Long> applicants = new LinkedHashSet<>();

        public List<Long> memberIds() {
            return new ArrayList<>(members.keySet());
        }
    }

    /**
     * 一条系统消息
     */
    public static final class SysMsg {
        public long iid;
        public long to;
        public long from;
        public int type;
        public int groupId;
        public String broId = "";
        public String broIntro = "";
        /**
         * 0 未处理，3 已同意，4 已拒绝
         */
        public int status;
        /**
         * 认领结果：1 已同意，2 已婉拒
         */
        public int aptClaim;
        public boolean read;
        long sendtime;
    }

    private static final Map<BackendServer, GroupEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store store;

    public final Map<Integer, Group> groups = new LinkedHashMap<>();

    public final List<SysMsg> messages = new ArrayList<>();

    private int nextGroupId = 1001;

    private long nextIid = 1;

    private GroupEndpoints(Store store) {
        this.store = store;
    }

    /**
     * 某个后端替身上的群与系统消息
     */
    public static GroupEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    static void register(final BackendServer server) {
        final GroupEndpoints g = new GroupEndpoints(server.store);
        INSTANCES.put(server, g);
        final Store store = server.store;

        // 建群：上传的头像为群头像，成员为群主和他选中的好友
        server.on("/group/create", call -> {
            Store.User me = call.requireUser();
            Store.StoredFile logo = call.files.get("file");
            String title = call.param("group_name").trim();
            if (title.isEmpty()) {
                throw new BackendServer.Refusal(-2, "请输入群名称");
            }
            List<Long> friends = g.friendsOf(me, call.param("members"));
            if (friends.size() + 1 > MAX_MEMBERS) {
                throw new BackendServer.Refusal(-3, "群成员不能超过" + MAX_MEMBERS + "人");
            }
            Group group = new Group();
            group.id = g.nextGroupId++;
            group.master = me.uid;
            group.title = title;
            group.logo = logo == null ? "" : logo.path();
            g.join(group, me.uid);
            for (long uid : friends) {
                g.join(group, uid);
            }
            g.groups.put(group.id, group);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("group_id", group.id);
            data.put("logo", group.logo);
            return data;
        });

        // 自己所在的群：total 为人数上限，friend_num 为成员数，show 为自己的设置
        server.on("/group/mine", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group group : g.groups.values()) {
                Member member = group.members.get(me.uid);
                if (member != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("group_id", group.id);
                    item.put("title", group.title);
                    item.put("intro", group.intro);
                    item.put("total", MAX_MEMBERS);
                    item.put("logo", group.logo);
                    item.put("friend_num", group.members.size());
                    item.put("show", member.show);
                    list.add(item);
                }
            }
            return list;
        });

        // 群资料、成员与自己的群设置
        server.on("/group/info", call -> {
            Store.User me = call.requireUser();
            Group group = g.memberGroup(call, me);
            Map<String, Object> data = g.settings(group.members.get(me.uid));
            data.put("group_id", group.id);
            data.put("uid", group.master);
            data.put("title", group.title);
            data.put("intro", group.intro);
            data.put("logo", group.logo);
            data.put("privilege", group.privilege);
            List<Map<String, Object>> members = new ArrayList<>();
            for (Member m : group.members.values()) {
                Store.User u = store.users.get(m.uid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", String.valueOf(u.uid));
                item.put("nick", u.nick);
                item.put("sex", u.sex);
                item.put("avatar", u.avatar);
                item.put("join_time", m.joinTime);
                members.add(item);
            }
            data.put("members", members);
            return data;
        });

        // 自己在群里的设置：status、show、shownick
        server.on("/group/setting", call -> {
            Store.User me = call.requireUser();
            Member member = g.memberGroup(call, me).members.get(me.uid);
            int value = call.intParam("value");
            switch (call.param("name")) {
                case "status":
                    member.status = value;
                    break;
                case "show":
                    member.show = value;
                    break;
                case "shownick":
                    member.shownick = value;
                    break;
                default:
                    throw new BackendServer.Refusal(-2, "没有这项设置");
            }
            return g.settings(member);
        });

        // 消息提醒
        server.on("/set_group_hint", call -> {
            Store.User me = call.requireUser();
            g.memberGroup(call, me).members.get(me.uid).hint = call.intParam("hint");
            return "true";
        });

        // 群名称（群主）
        server.on("/group/rename", call -> {
            Group group = g.masterGroup(call);
            String name = call.param("name").trim();
            if (name.isEmpty()) {
                throw new BackendServer.Refusal(-2, "请输入群名称");
            }
            group.title = name;
            return "true";
        });

        // 群简介与加入方式（群主）
        server.on("/update_group", call -> {
            Group group = g.masterGroup(call);
            if (call.params.containsKey("intro")) {
                group.intro = call.param("intro");
            }
            int privilege = call.intParam("privilege");
            if (privilege < 0 || privilege > 2) {
                throw new BackendServer.Refusal(-2, "没有这种加入方式");
            }
            group.privilege = privilege;
            return "true";
        });

        // 退群：群主不能退，成功为 "true"
        server.on("/group_id", call -> {
            Store.User me = call.requireUser();
            Group group = g.memberGroup(call, me);
            if (group.master == me.uid) {
                return "false";
            }
            group.members.remove(me.uid);
            return "true";
        });

        // 群主移除成员，被移除的人收到系统消息
        server.on("/group/remove_member", call -> {
            Group group = g.masterGroup(call);
            long uid = call.longParam("uid");
            if (uid == group.master || group.members.remove(uid) == null) {
                throw new BackendServer.Refusal(-3, "不能移除该成员");
            }
            SysMsg msg = g.newMessage(uid, group.master, TYPE_REMOVED);
            msg.groupId = group.id;
            return "true";
        });

        // 成员邀请自己的好友入群
        server.on("/group/invite", call -> {
            Store.User me = call.requireUser();
            Group group = g.memberGroup(call, me);
            List<Long> friends = g.friendsOf(me, call.param("uids"));
            friends.removeAll(group.members.keySet());
            if (group.members.size() + friends.size() > MAX_MEMBERS) {
                throw new BackendServer.Refusal(-3, "群成员不能超过" + MAX_MEMBERS + "人");
            }
            for (long uid : friends) {
                g.join(group, uid);
            }
            return "true";
        });

        // 推荐的群：我不在其中、允许加入的群，我的好友多的在前；uid 为当前用户
        server.on("/recommend_groups", call -> {
            Store.User me = call.requireUser();
            List<Group> list = new ArrayList<>();
            for (Group group : g.groups.values()) {
                if (!group.members.containsKey(me.uid) && group.privilege != 2) {
                    list.add(group);
                }
            }
            list.sort((a, b) -> g.friendsIn(me, b) - g.friendsIn(me, a));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Group group : list) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", group.id);
                item.put("name", group.title);
                item.put("intro", group.intro);
                item.put("logo", group.logo);
                item.put("count", MAX_MEMBERS);
                item.put("friendsNum", group.members.size());
                item.put("masterId", group.master);
                item.put("uid", me.uid);
                data.add(item);
            }
            return data;
        });

        // 申请入群：result 1 已加入，2 等待群主验证（群主收到系统消息），3 已经申请过
        server.on("/group_apply", call -> {
            Store.User me = call.requireUser();
            Group group = g.groups.get(call.intParam("group_id"));
            if (group == null || group.privilege == 2) {
                throw new BackendServer.Refusal(-2, "该群不允许加入");
            }
            if (group.members.containsKey(me.uid)) {
                throw new BackendServer.Refusal(-2, "你已经在群里了");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (group.privilege == 0) {
                g.join(group, me.uid);
                data.put("result", 1);
            } else if (group.applicants.add(me.uid)) {
                g.newMessage(group.master, me.uid, TYPE_GROUP_APPLY).groupId = group.id;
                data.put("result", 2);
            } else {
                data.put("result", 3);
            }
            return data;
        });

        // 群主同意入群申请
        server.on("/group/accept_apply", call -> {
            Group group = g.masterGroup(call);
            long uid = call.longParam("uid");
            if (!group.applicants.remove(uid)) {
                throw new BackendServer.Refusal(-3, "没有该入群申请");
            }
            if (group.members.size() >= MAX_MEMBERS) {
                throw new BackendServer.Refusal(-3, "群成员不能超过" + MAX_MEMBERS + "人");
            }
            g.join(group, uid);
            return "true";
        });

        // 系统消息：read 为 0 时是未读的，1 时是已读的；每页 nums 条
        server.on("/system/messages", call -> {
            Store.User me = call.requireUser();
            g.syncFriendRequests(me.uid);
            List<Map<String, Object>> list = new ArrayList<>();
            for (SysMsg msg : g.messages) {
                if (msg.to == me.uid && msg.read == (call.intParam("read") == 1)
                        && msg.sendtime > call.longParam("since")) {
                    list.add(g.messageJson(msg));
                }
            }
            if (call.intParam("order") == 1) {
                Collections.reverse(list);
            }
            int nums = Math.max(1, call.intParam("nums"));
            return FindEndpoints.page(list, (Math.max(1, call.intParam("page")) - 1) * nums, nums);
        });

        // 未读系统消息的条数与最新一条的时间（秒）
        server.on("/system_message_count", call -> {
            Store.User me = call.requireUser();
            g.syncFriendRequests(me.uid);
            int count = 0;
            long time = 0;
            for (SysMsg msg : g.messages) {
                if (msg.to == me.uid && !msg.read) {
                    count++;
                    time = Math.max(time, msg.sendtime);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sys_change", count);
            data.put("sys_time", time);
            return data;
        });

        // 系统消息的状态：1 已读，3 已同意，4 已拒绝（拒绝好友申请时邀请作废）
        server.on("/system/status", call -> {
            SysMsg msg = g.message(call);
            int status = call.intParam("status");
            msg.read = true;
            if (status == 3 || status == 4) {
                msg.status = status;
            }
            if (status == 4 && msg.type == TYPE_FRIEND_REQUEST) {
                ProfileEndpoints.invitesTo(store, msg.to).remove(msg.from);
            }
            if (status == 4 && msg.type == TYPE_GROUP_APPLY && g.groups.containsKey(msg.groupId)) {
                g.groups.get(msg.groupId).applicants.remove(msg.from);
            }
            return "true";
        });

        // 认领：同意一个人的认领，同一爆料的其他认领即被婉拒
        server.on("/system/claim", call -> {
            SysMsg msg = g.message(call);
            if (msg.type != TYPE_CLAIM || msg.aptClaim != 0) {
                throw new BackendServer.Refusal(-2, "该认领已处理");
            }
            boolean agree = call.intParam("agree") == 1;
            msg.aptClaim = agree ? 1 : 2;
            msg.read = true;
            for (SysMsg other : g.messages) {
                if (agree && other != msg && other.type == TYPE_CLAIM && other.to == msg.to
                        && other.broId.equals(msg.broId) && other.aptClaim == 0) {
                    other.aptClaim = 2;
                    other.read = true;
                }
            }
            return "true";
        });

        // 请好友帮忙介绍对象：每个好友收到一条系统消息
        server.on("/marriage/help", call -> {
            Store.User me = call.requireUser();
            for (long uid : g.friendsOf(me, call.param("uids"))) {
                g.newMessage(uid, me.uid, TYPE_HELP);
            }
            return "true";
        });
    }

    /**
     * master 建一个只有他自己的群（没有头像）
     */
    public Group newGroup(Store.User master, String title) {
        synchronized (store) {
            Group group = new Group();
            group.id = nextGroupId++;
            group.master = master.uid;
            group.title = title;
            join(group, master.uid);
            groups.put(group.id, group);
            return group;
        }
    }

    /**
     * 某人收到别人对他的爆料的认领（由爆料的接口调用）
     */
    public SysMsg addClaim(long owner, long claimer, String broId, String broIntro) {
        synchronized (store) {
            SysMsg msg = newMessage(owner, claimer, TYPE_CLAIM);
            msg.broId = broId;
            msg.broIntro = broIntro;
            return msg;
        }
    }

    /**
     * 好友邀请（个人资料的接口记下的）还没有消息的，补一条好友申请
     */
    private void syncFriendRequests(long uid) {
        for (long from : ProfileEndpoints.invitesTo(store, uid)) {
            boolean known = false;
            for (SysMsg msg : messages) {
                known |= msg.to == uid && msg.from == from && msg.type == TYPE_FRIEND_REQUEST && msg.status == 0;
            }
            if (!known) {
                newMessage(uid, from, TYPE_FRIEND_REQUEST);
            }
        }
    }

    private SysMsg newMessage(long to, long from, int type) {
        SysMsg msg = new SysMsg();
        msg.iid = nextIid++;
        msg.to = to;
        msg.from = from;
        msg.type = type;
        msg.sendtime = System.currentTimeMillis() / 1000;
        messages.add(msg);
        return msg;
    }

    private Map<String, Object> messageJson(SysMsg msg) {
        Store.User from = store.users.get(msg.from);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", msg.from);
        item.put("iid", String.valueOf(msg.iid));
        item.put("type", msg.type);
        item.put("avatars", from == null ? "" : from.avatar);
        item.put("nick", from == null ? "" : from.nick);
        item.put("sendtime", msg.sendtime);
        item.put("status", msg.status);
        if (msg.groupId > 0) {
            item.put("group_id", String.valueOf(msg.groupId));
            Group group = groups.get(msg.groupId);
            item.put("title", group == null ? "" : group.title);
        }
        if (msg.type == TYPE_CLAIM) {
            item.put("bro_id", msg.broId);
            item.put("bintro", msg.broIntro);
            item.put("apt_claim", msg.aptClaim);
        }
        return item;
    }

    private SysMsg message(BackendServer.Call call) throws BackendServer.Refusal {
        Store.User me = call.requireUser();
        for (SysMsg msg : messages) {
            if (String.valueOf(msg.iid).equals(call.param("iid")) && msg.to == me.uid) {
                return msg;
            }
        }
        throw new BackendServer.Refusal(-2, "消息不存在");
    }

    private Map<String, Object> settings(Member member) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hint", member.hint);
        data.put("status", member.status);
        data.put("show", member.show);
        data.put("shownick", member.shownick);
        return data;
    }

    /**
     * 群里有几个 me 的好友
     */
    private int friendsIn(Store.User me, Group group) {
        int count = 0;
        for (long uid : group.members.keySet()) {
            if (me.friends.contains(uid)) {
                count++;
            }
        }
        return count;
    }

    private void join(Group group, long uid) {
        Member member = new Member();
        member.uid = uid;
        member.joinTime = System.currentTimeMillis() / 1000;
        group.members.put(uid, member);
    }

    /**
     * 逗号分隔的用户号，都须是 me 的好友
     */
    private List<Long> friendsOf(Store.User me, String uids) throws BackendServer.Refusal {
        List<Long> list = new ArrayList<>();
        for (String uid : uids.split(",")) {
            if (!uid.trim().isEmpty()) {
                long id = Long.parseLong(uid.trim());
                if (!me.friends.contains(id)) {
                    throw new BackendServer.Refusal(-2, "只能选择好友");
                }
                list.add(id);
            }
        }
        if (list.isEmpty()) {
            throw new BackendServer.Refusal(-2, "请选择好友");
        }
        return list;
    }

    /**
     * 请求中 group_id 的群，me 须是成员
     */
    Group memberGroup(BackendServer.Call call, Store.User me) throws BackendServer.Refusal {
        Group group = groups.get(call.intParam("group_id"));
        if (group == null || !group.members.containsKey(me.uid)) {
            throw new BackendServer.Refusal(-4, "你不在这个群里");
        }
        return group;
    }

    /**
     * 请求中 group_id 的群，当前用户须是群主
     */
    private Group masterGroup(BackendServer.Call call) throws BackendServer.Refusal {
        Store.User me = call.requireUser();
        Group group = memberGroup(call, me);
        if (group.master != me.uid) {
            throw new BackendServer.Refusal(-5, "只有群主可以修改");
        }
        return group;
    }
}
