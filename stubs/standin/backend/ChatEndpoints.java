/*
 * Part of the backend stand-in: single and group chat (send text and files, conversation list, messages,
 * delete a conversation, the chat peer's profile), the sincere-word questions and the listening
 * mode setting. A message one user sends is kept here and handed to the listeners (the chat
 * stand-in server delivers it to the receiver's connection); a group message (kept by group id)
 * goes to each member of the group (the members are the group endpoints'). Message times are
 * whole seconds, as the app's protocol gives them.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class ChatEndpoints {

    /**
     * 一条单聊或群聊消息
     */
    static class Msg {
        long iid;
        long from;
        long to;
        /**
         * 群聊消息的群id，单聊为 0
         */
        int groupId;
        int msgtype;
        String content = "";
        /**
         * 附加内容（JSON 文本），没有为 null
         */
        String ext;
        long sendtime;
    }

    private static final Map<BackendServer, ChatEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final int PAGE_SIZE = 20;

    private final BackendServer server;

    private final Store store;

    private final Gson gson = new Gson();

    final List<Msg> messages = new ArrayList<>();

    /**
     * 未读数：用户 -> 对方 -> 条数
     */
    private final Map<Long, Map<Long, Integer>> unread = new HashMap<>();

    /**
     * 用户删掉的会话（对方再发消息时重新出现）
     */
    private final Map<Long, Set<Long>> hidden = new HashMap<>();

    /**
     * 群聊的未读数（用户 -> 群 -> 条数）与用户删掉的群聊会话
     */
    private final Map<Long, Map<Integer, Integer>> groupUnread = new HashMap<>();

    private final Map<Long, Set<Integer>> hiddenGroups = new HashMap<>();

    /**
     * 用户收听语音的方式
     */
    final Map<Long, Integer> shield = new HashMap<>();

    /**
     * 真心话题库
     */
    final List<Map<String, Object>> sincereWords = new ArrayList<>();

    /**
     * 发给某用户的推送（uid, 一行 JSON），由聊天服务器替身投递（在后端的 store 锁内调用）
     */
    public final List<BiConsumer<Long, String>> listeners = new CopyOnWriteArrayList<>();

    private long nextIid = 1;

    /**
     * 聊天助手（小秘书）的账号
     */
    public static final long ASSISTANT_UID = 1114450;

    /**
     * 天气服务的设置：城市与预报（格式同助手的天气回复）
     */
    public String weatherCity = "深圳";

    public String weatherForecast = "今天 晴天,25-31° 南风 3级;明天 多云,24-30° 东南风 2级;";

    /**
     * 助手的情话（0）与情诗（1）：一问一答
     */
    final List<String[]> dalliances = new ArrayList<>();

    final List<String[]> poems = new ArrayList<>();

    /**
     * 助手已给用户出过的情话、情诗数
     */
    private final Map<Long, int[]> poemIndex = new HashMap<>();

    /**
     * 助手推荐过的用户与推荐的日期
     */
    private final Map<Long, Set<Long>> recommended = new HashMap<>();

    private final Map<Long, Map<String, Integer>> recommendCount = new HashMap<>();

    private ChatEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
        addSincereWord("周末你最想做什么？", "睡到自然醒", "出去旅行", "看电影");
        addSincereWord("你更喜欢哪个季节？", "春天", "夏天", "秋天", "冬天");
        addSincereWord("第一次约会去哪里？", "咖啡馆", "公园", "电影院");
        dalliances.add(new String[]{"Yoyo，你今天好可爱", "被你发现了，嘻嘻"});
        dalliances.add(new String[]{"Yoyo，陪我聊聊天吧", "好呀，我一直都在"});
        poems.add(new String[]{"给我念首情诗吧", "山有木兮木有枝，心悦君兮君不知。"});
        poems.add(new String[]{"再来一首", "曾经沧海难为水，除却巫山不是云。"});
        Store.User assistant = new Store.User();
        assistant.uid = ASSISTANT_UID;
        assistant.nick = "乐聚小助手-Yoyo";
        store.users.put(ASSISTANT_UID, assistant);
    }

    /**
     * 某个后端替身上的聊天记录
     */
    public static ChatEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    static void register(final BackendServer server) {
        final ChatEndpoints chat = new ChatEndpoints(server);
        INSTANCES.put(server, chat);

        // 会话列表
        server.on("/chat/list", call -> {
            Store.User user = call.requireUser();
            chat.welcome(user);
            return chat.conversations(user.uid, Math.max(1, call.intParam("page")));
        });

        // 删除会话
        server.on("/chat/delete", call -> {
            Store.User user = call.requireUser();
            if (!call.param("oid").isEmpty()) {
                chat.hidden(user.uid).add(call.longParam("oid"));
                chat.unread(user.uid).remove(call.longParam("oid"));
            }
            if (!call.param("group_id").isEmpty()) {
                chat.hiddenGroups(user.uid).add(call.intParam("group_id"));
                chat.groupUnread(user.uid).remove(call.intParam("group_id"));
            }
            return "true";
        });

        // 聊天对象的资料
        server.on("/chat/user_info", call -> {
            Store.User user = call.requireUser();
            Store.User peer = chat.peer(call.longParam("uid"));
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("uid", peer.uid);
            profile.put("avatarUrl", peer.avatar);
            profile.put("sex", peer.sex);
            profile.put("remarkName", "");
            profile.put("nickName", peer.nick);
            profile.put("friendStatus", user.friends.contains(peer.uid) ? 1 : 0);
            profile.put("addFriendTime", 0);
            profile.put("province", "");
            profile.put("city", "");
            return Collections.singletonMap("profile", profile);
        });

        // 发送文字、真心话与回答
        server.on("/chat/send", call -> {
            Store.User user = call.requireUser();
            String ext = call.param("ext");
            return chat.sendTo(call, user, call.intParam("msgtype"), call.param("content"), ext.isEmpty() ? null : ext);
        });

        // 发送图片、语音（文件在 file 中）
        server.on("/chat/post", call -> {
            Store.User user = call.requireUser();
            Store.StoredFile file = call.files.get("file");
            if (file == null) {
                throw new BackendServer.Refusal(-4, "没有文件");
            }
            int msgtype = call.intParam("msgtype");
            Map<String, Object> ext = new LinkedHashMap<>();
            if (msgtype == 3) {
                ext.put("pic0", file.path());
                ext.put("pic200", file.path() + "?size=200x200");
                ext.put("pid", file.id);
            } else {
                ext.put("voice", file.path());
                ext.put("dur", call.intParam("dur"));
            }
            return chat.sendTo(call, user, msgtype, "", chat.gson.toJson(ext));
        });

        // 与某人（或群里）的聊天记录：after 之后的全部，或 before 之前的一页；读过即为已读
        server.on("/chat/messages", call -> {
            Store.User user = call.requireUser();
            long peer = call.longParam("oid");
            int groupId = call.params.containsKey("group_id")
                    ? GroupEndpoints.of(server).memberGroup(call, user).id : 0;
            chat.unread(user.uid).remove(peer);
            chat.groupUnread(user.uid).remove(groupId);
            List<Msg> between = new ArrayList<>();
            for (Msg msg : chat.messages) {
                if (groupId > 0 ? msg.groupId == groupId
                        : (msg.from == user.uid && msg.to == peer) || (msg.from == peer && msg.to == user.uid)) {
                    between.add(msg);
                }
            }
            List<Msg> page = new ArrayList<>();
            if (call.params.containsKey("after")) {
                for (Msg msg : between) {
                    if (msg.iid > call.longParam("after")) {
                        page.add(msg);
                    }
                }
            } else {
                long before = call.longParam("before");
                for (Msg msg : between) {
                    if (before <= 0 || msg.iid < before) {
                        page.add(msg);
                    }
                }
                page = page.subList(Math.max(0, page.size() - PAGE_SIZE), page.size());
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Msg msg : page) {
                items.add(chat.chatItem(msg, user.uid));
            }
            return items;
        });

        // 真心话题目，每页 10 道
        server.on("/chat/sincere_words", call -> {
            call.requireUser();
            int from = Math.min(chat.sincereWords.size(), call.intParam("page") * 10);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", chat.sincereWords.size());
            data.put("sword", chat.sincereWords.subList(from, Math.min(chat.sincereWords.size(), from + 10)));
            return data;
        });

        // 收听语音的方式
        server.on("/chat/shield", call -> {
            chat.shield.put(call.requireUser().uid, call.intParam("shield"));
            return "true";
        });

        registerAssistant(server, chat);
    }

    /**
     * 聊天助手：对话、情话与情诗、天气、推荐用户
     */
    private static void registerAssistant(final BackendServer server, final ChatEndpoints chat) {
        // 和助手说话：问天气时回答问的地方（没说地方时为用户资料中的城市）的天气，否则复述
        server.on("/assistant/chat", call -> {
            Store.User user = call.requireUser();
            String content = call.param("content").trim();
            if (content.endsWith("天气")) {
                String city = content.substring(0, content.length() - 2).trim();
                if (city.isEmpty()) {
                    city = ProfileEndpoints.cityOf(server.store, user.uid);
                }
                return (city.isEmpty() ? chat.weatherCity : city) + ":" + chat.weatherForecast;
            }
            return "Yoyo收到了你说的“" + content + "”";
        });

        // 今日天气
        server.on("/assistant/weather", call -> {
            call.requireUser();
            return "今天" + chat.weatherCity + "的天气：" + chat.weatherForecast.split(";")[0];
        });

        // 情话（type 0）、情诗（type 1），轮流给出
        server.on("/assistant_poem", call -> {
            Store.User user = call.requireUser();
            int type = call.intParam("type") == 1 ? 1 : 0;
            List<String[]> bank = type == 1 ? chat.poems : chat.dalliances;
            int[] index = chat.poemIndex.computeIfAbsent(user.uid, k -> new int[2]);
            String[] pair = bank.get(index[type]++ % bank.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("send", pair[0]);
            data.put("reply", pair[1]);
            return data;
        });

        // 推荐一个还不是好友、没推荐过的用户，每天最多 10 个
        server.on("/assistant/recommend", call -> {
            Store.User user = call.requireUser();
            String today = java.time.LocalDate.now().toString();
            Map<String, Integer> counts = chat.recommendCount.computeIfAbsent(user.uid, k -> new HashMap<>());
            if (counts.getOrDefault(today, 0) >= 10) {
                throw new BackendServer.Refusal(-2, "每天只有10个推荐");
            }
            Set<Long> done = chat.recommended.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
            for (Store.User other : chat.store.users.values()) {
                if (other.uid != user.uid && other.uid != ASSISTANT_UID && !user.friends.contains(other.uid)
                        && !done.contains(other.uid)) {
                    done.add(other.uid);
                    counts.merge(today, 1, Integer::sum);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("uid", String.valueOf(other.uid));
                    data.put("avatars", other.avatar);
                    data.put("sex", other.sex);
                    data.put("nick", other.nick);
                    data.put("marriage", "");
                    data.put("location", "");
                    return data;
                }
            }
            throw new BackendServer.Refusal(-3, "没有可推荐的用户");
        });
    }

    /**
     * 新用户第一次取会话列表时，助手发来欢迎消息
     */
    private void welcome(Store.User user) {
        if (countMessagesLocked(user.uid, ASSISTANT_UID) == 0) {
            newMsg(ASSISTANT_UID, 6, "我是乐聚小助手Yoyo，有什么想聊的都可以找我", null).to = user.uid;
        }
    }

    /**
     * 后端代 from 告诉 to 一件事（如约会发起人收到的退款申请，带退款详情的链接）：一条文字消息；
     * to 拉黑了 from 时不发
     */
    void notice(Store.User from, Store.User to, String content) {
        try {
            send(from, to, 0, content, null);
        } catch (BackendServer.Refusal blocked) {
            // 被拉黑：不发
        }
    }

    /**
     * user 把 target 拉黑（同资料页的拉黑，记在同一个黑名单里），之后 target 发来的消息被拒收
     */
    public void block(long user, long target) {
        synchronized (store) {
            ProfileEndpoints.blockedBy(store, user).add(target);
        }
    }

    /**
     * 两人之间的消息数
     */
    public int countMessages(long a, long b) {
        synchronized (store) {
            return countMessagesLocked(a, b);
        }
    }

    private int countMessagesLocked(long a, long b) {
        int count = 0;
        for (Msg msg : messages) {
            if ((msg.from == a && msg.to == b) || (msg.from == b && msg.to == a)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 某人最近收到的一条消息的内容，没有为 null
     */
    public String lastContentTo(long uid) {
        synchronized (store) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).to == uid) {
                    return messages.get(i).content;
                }
            }
            return null;
        }
    }

    private void addSincereWord(String description, String... answers) {
        Map<String, Object> word = new LinkedHashMap<>();
        word.put("id", sincereWords.size() + 1);
        word.put("description", description);
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < answers.length; i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("oid", i + 1);
            option.put("description", answers[i]);
            options.add(option);
        }
        word.put("answer", options);
        sincereWords.add(word);
    }

    private Store.User peer(long uid) throws BackendServer.Refusal {
        Store.User peer = store.users.get(uid);
        if (peer == null) {
            throw new BackendServer.Refusal(-3, "用户不存在");
        }
        return peer;
    }

    private Map<Long, Integer> unread(long uid) {
        return unread.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private Set<Long> hidden(long uid) {
        return hidden.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Map<Integer, Integer> groupUnread(long uid) {
        return groupUnread.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private Set<Integer> hiddenGroups(long uid) {
        return hiddenGroups.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Map<String, Object> send(Store.User user, Store.User peer, int msgtype, String content,
                                                  String ext) throws BackendServer.Refusal {
        if (ProfileEndpoints.blockedBy(store, peer.uid).contains(user.uid)) {
            throw new BackendServer.Refusal(-2, "CMI_AJAX_ERR_BLOCKED");
        }
        Msg msg = newMsg(user.uid, msgtype, content, ext);
        msg.to = peer.uid;
        hidden(user.uid).remove(peer.uid);
        hidden(peer.uid).remove(user.uid);
        unread(peer.uid).merge(user.uid, 1, Integer::sum);
        deliver(peer.uid, user, msg);
        return sent(msg);
    }

    /**
     * 记下 from 发出的一条消息，收件人（to 或 groupId）由调用者填
     */
    private Msg newMsg(long from, int msgtype, String content, String ext) {
        Msg msg = new Msg();
        msg.iid = nextIid++;
        msg.from = from;
        msg.msgtype = msgtype;
        msg.content = content;
        msg.ext = ext;
        msg.sendtime = now();
        messages.add(msg);
        return msg;
    }

    /**
     * 发给请求中的对象：有 group_id 时发到群里（须是成员），否则发给 oid
     */
    private Map<String, Object> sendTo(BackendServer.Call call, Store.User user, int msgtype, String content,
                                       String ext) throws BackendServer.Refusal {
        if (!call.params.containsKey("group_id")) {
            return send(user, peer(call.longParam("oid")), msgtype, content, ext);
        }
        GroupEndpoints.Group group = GroupEndpoints.of(server).memberGroup(call, user);
        Msg msg = newMsg(user.uid, msgtype, content, ext);
        msg.groupId = group.id;
        for (long member : group.memberIds()) {
            hiddenGroups(member).remove(group.id);
            if (member != user.uid) {
                groupUnread(member).merge(group.id, 1, Integer::sum);
                deliver(member, user, msg);
            }
        }
        return sent(msg);
    }

    /**
     * 把新消息推给收到的人（cmd 122，群聊带 group_id），msgcount 为他的未读总数
     */
    private void deliver(long to, Store.User from, Msg msg) {
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("cmd", 122);
        push.put("uid", from.uid);
        if (msg.groupId > 0) {
            push.put("group_id", msg.groupId);
        }
        push.put("nick", from.nick);
        push.put("avatars", from.avatar);
        push.put("msgtype", msg.msgtype);
        push.put("description", msg.content);
        push.put("msgcount", unread(to).values().stream().mapToInt(Integer::intValue).sum()
                + groupUnread(to).values().stream().mapToInt(Integer::intValue).sum());
        push.put("timer", msg.sendtime / 1000);
        String line = gson.toJson(push);
        for (BiConsumer<Long, String> listener : listeners) {
            listener.accept(to, line);
        }
    }

    /**
     * 发送的应答：服务器消息号与时间
     */
    private static Map<String, Object> sent(Msg msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", 1);
        data.put("serverMsgId", String.valueOf(msg.iid));
        data.put("serverTime", String.valueOf(msg.sendtime));
        return data;
    }

    /**
     * 消息时间：毫秒，只精确到秒（应用的协议中时间为秒，会话列表的 sendtime 也是）
     */
    private static long now() {
        return System.currentTimeMillis() / 1000 * 1000;
    }

    /**
     * 会话列表的一页：每个对方、每个所在的群一项，带最后一条消息，按时间倒序
     */
    private List<Map<String, Object>> conversations(long uid, int page) {
        Map<Integer, GroupEndpoints.Group> groups = GroupEndpoints.of(server).groups;
        Map<Long, Msg> latest = new LinkedHashMap<>();
        for (Msg msg : messages) {
            // 群聊以负的群id区分
            long other = msg.groupId > 0 ? -msg.groupId : msg.from == uid ? msg.to : msg.to == uid ? msg.from : 0;
            boolean shown = other > 0 ? !hidden(uid).contains(other)
                    : other < 0 && groups.get(msg.groupId).members.containsKey(uid)
                    && !hiddenGroups(uid).contains(msg.groupId);
            if (shown) {
                latest.remove(other);
                latest.put(other, msg);
            }
        }
        List<Msg> list = new ArrayList<>(latest.values());
        Collections.reverse(list);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            Msg msg = list.get(i);
            Store.User other = store.users.get(msg.groupId > 0 || msg.from != uid ? msg.from : msg.to);
            Map<String, Object> item = new LinkedHashMap<>();
            if (msg.groupId > 0) {
                // 群聊：群的资料，oid 等为最后发言的人
                GroupEndpoints.Group group = groups.get(msg.groupId);
                item.put("group_id", String.valueOf(group.id));
                item.put("logo", group.logo);
                item.put("title", group.title);
                item.put("hint", group.members.get(uid).hint);
            }
            item.put("oid", String.valueOf(other.uid));
            item.put("avatar", other.avatar);
            item.put("nick", other.nick);
            item.put("sex", other.sex);
            item.put("msgtype", msg.msgtype);
            item.put("sendtime", msg.sendtime / 1000);
            item.put("newcount", msg.groupId > 0 ? groupUnread(uid).getOrDefault(msg.groupId, 0)
                    : unread(uid).getOrDefault(other.uid, 0));
            item.put("content", msg.content);
            item.put("iid", String.valueOf(msg.iid));
            item.put("type", msg.from == uid ? 2 : 1);
            if (msg.ext != null) {
                item.put("ext", new JsonParser().parse(msg.ext));
            }
            items.add(item);
        }
        return items;
    }

    /**
     * 一条消息在应用聊天记录中的样子（字段名同应用的 ChatItem）
     */
    private Map<String, Object> chatItem(Msg msg, long uid) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("contactId", String.valueOf(msg.from == uid ? msg.to : msg.from));
        item.put("content", msg.content);
        item.put("boxType", msg.from == uid ? 2 : 1);
        item.put("status", 1);
        item.put("timeStamp", String.valueOf(msg.sendtime));
        item.put("msgId", String.valueOf(msg.iid));
        if (msg.groupId > 0) {
            // 群聊：发言的人
            Store.User sender = store.users.get(msg.from);
            item.put("contactId", "");
            item.put("groupId", String.valueOf(msg.groupId));
            item.put("groupUserUid", String.valueOf(sender.uid));
            item.put("groupUserNick", sender.nick);
            item.put("groupUserAvatar", sender.avatar);
            item.put("groupUserSex", sender.sex);
        }
        Map<?, ?> ext = msg.ext == null ? Collections.emptyMap() : gson.fromJson(msg.ext, Map.class);
        switch (msg.msgtype) {
            case 2:
                item.put("mimeType", "audio/amr");
                item.put("content", "[语音]");
                item.put("fileName", ext.get("voice"));
                item.put("voiceLength", ((Number) ext.get("dur")).intValue());
                break;
            case 3:
                item.put("mimeType", "image/jpeg");
                item.put("content", "[图片]");
                item.put("fileName", ext.get("pic0"));
                item.put("fileNameThumb", ext.get("pic200"));
                item.put("pid", ext.get("pid"));
                item.put("thumbImgWidth", 200);
                item.put("thumbImgHeight", 200);
                break;
            case 8:
            case 10:
                item.put("mimeType", msg.msgtype == 8 ? "sincereWord/text" : "groupSincereWord/text");
                item.put("sincereWord", msg.ext);
                break;
            case 9:
            case 11:
                item.put("mimeType", msg.msgtype == 9 ? "sincereWordAnswer/text" : "groupSincereWordAnswer/text");
                item.put("sincereWordAnswer", msg.ext);
                item.put("questionId", ext.get("iid"));
                break;
            default:
                item.put("mimeType", "text/plain");
                break;
        }
        return item;
    }

}
