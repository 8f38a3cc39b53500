/*
 * Part of the backend stand-in: dates (约会). The catalog of cities, categories and places a date
 * can be held at (the partner shops of the real backend), the dates users create, their likes,
 * comments and applicants, and the coins that deposits and paid applications move; the creator's
 * choice of applicants, closing and ending a date, refunds of paid applications and the creator's
 * appeals; top-up orders, paid through the Alipay stand-in (which reports a paid order to
 * /alipay_notify, as Alipay's servers do). What one call stores, later calls return.
 */
package standin.backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DateEndpoints {

    /**
     * 约会地点（商品）
     */
    static final class Goods {
        String goodsid;
        String shopid;
        String name;
        String addr;
        String price;
        String cityId;
        String areaId;
        String categoryId;
        String typeId;
        double lat;
        double lng;
        String wapGoodsURL;
    }

    /**
     * 创建约会时提交的条件（应用的 CreateDateBean）
     */
    static final class Condition {
        String goodsid;
        String shopid;
        int type_sex;
        int type_people;
        int delivery_forms;
        String appointment_time;
        int sign_up_way;
        int preset_gold;
        String invite_lang;
        int people_num;
    }

    static final class Enrol {
        long uid;
        int gold;
        /**
         * 0 已报名 1 被选中 2 约会成功
         */
        int statue;
        long time;
        Refund refund;
    }

    /**
     * 退款申请（报名者）与发起人的申诉
     */
    public static final class Refund {
        public long id;
        public long uid;
        public Date date;
        public int reason;
        public String content;
        public List<String> pids = new ArrayList<>();
        public long applyTime;
        /**
         * 0 待处理 1 已同意
         */
        public int handle;
        public String appealContent;
        public List<String> appealPids = new ArrayList<>();
    }

    /**
     * 充值订单
     */
    static final class Order {
        String oid;
        long uid;
        int coins;
        boolean paid;
    }

    static final class Comment {
        long id;
        long uid;
        String content;
        long time;
        long replyUid;
    }

    public static final class Date {
        long id;
        long creatUid;
        Goods goods;
        Condition condition;
        long appointmentTime;
        int cashDeposit;
        int statue;
        long createTime;
        final Map<Long, Long> likes = new LinkedHashMap<>();
        final List<Enrol> enrols = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    private final List<Map<String, Object>> cities = new ArrayList<>();

    private final List<Map<String, Object>> categories = new ArrayList<>();

    private final List<Goods> goods = new ArrayList<>();

    private final List<Date> dates = new ArrayList<>();

    private long nextDateId = 1;

    private long nextCommentId = 1;

    /**
     * 退款申请，先申请的在前
     */
    public final List<Refund> refunds = new ArrayList<>();

    private final Map<String, Order> orders = new LinkedHashMap<>();

    private final Store store;

    private static final Map<BackendServer, DateEndpoints> INSTANCES = new WeakHashMap<>();

    /**
     * 某个服务器替身上的约会记录
     */
    public static synchronized DateEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    private DateEndpoints(Store store) {
        this.store = store;
        cities.add(city("1", "北京", "11", "东城区", "12", "朝阳区", "13", "海淀区"));
        cities.add(city("2", "上海", "21", "黄浦区", "22", "徐汇区"));
        categories.add(category("1", "美食", "101", "火锅", "102", "咖啡"));
        categories.add(category("2", "休闲", "201", "电影", "202", "KTV"));
        goods("老北京铜锅涮肉", "东城区王府井大街1号", "88", "1", "11", "1", "101", 39.9130, 116.4100);
        goods("三里屯咖啡馆", "朝阳区三里屯路19号", "35", "1", "12", "1", "102", 39.9330, 116.4540);
        goods("中关村影城", "海淀区中关村大街15号", "45", "1", "13", "2", "201", 39.9830, 116.3150);
        goods("东单电影院", "东城区东单北大街8号", "50", "1", "11", "2", "201", 39.9100, 116.4180);
        goods("外滩欢唱KTV", "黄浦区中山东一路2号", "120", "2", "21", "2", "202", 31.2400, 121.4900);
    }

    private static Map<String, Object> city(String id, String name, String... areas) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(item("id", "-1", "city", "全城"));
        for (int i = 0; i + 1 < areas.length; i += 2) {
            list.add(item("id", areas[i], "city", areas[i + 1]));
        }
        Map<String, Object> city = item("id", id, "city", name);
        city.put("area", list);
        return city;
    }

    private static Map<String, Object> category(String id, String title, String... subs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 1 < subs.length; i += 2) {
            list.add(item("id", subs[i], "title", subs[i + 1]));
        }
        Map<String, Object> category = item("id", id, "title", title);
        category.put("sub_category", list);
        return category;
    }

    private static Map<String, Object> item(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void goods(String name, String addr, String price, String cityId, String areaId, String categoryId,
                       String typeId, double lat, double lng) {
        Goods g = new Goods();
        g.goodsid = String.valueOf(goods.size() + 1);
        g.shopid = String.valueOf(100 + goods.size() + 1);
        g.name = name;
        g.addr = addr;
        g.price = price;
        g.cityId = cityId;
        g.areaId = areaId;
        g.categoryId = categoryId;
        g.typeId = typeId;
        g.lat = lat;
        g.lng = lng;
        String page = "<html><body><h1>" + name + "</h1><p>" + addr + "</p><p>人均 ￥" + price + "</p></body></html>";
        g.wapGoodsURL = store.saveFile("goods" + g.goodsid + ".html", page.getBytes(StandardCharsets.UTF_8)).path();
        goods.add(g);
    }

    static synchronized void register(final BackendServer server) {
        final DateEndpoints d = new DateEndpoints(server.store);
        INSTANCES.put(server, d);
        final Gson gson = new Gson();

        // 约会地点的城市与区、分类、有约会地点的城市名
        server.on("/date_city_list", call -> d.cities);
        server.on("/date_category_list", call -> d.categories);
        server.on("/date_generic", call -> {
            List<Map<String, Object>> names = new ArrayList<>();
            for (Map<String, Object> city : d.cities) {
                names.add(item("city_name", city.get("city")));
            }
            return names;
        });

        // 按城市、区、分类找约会地点，近的在前
        server.on("/date_goods_search", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : d.byDistance(call)) {
                if (g.cityId.equals(call.param("cityid"))
                        && (call.param("areaid").isEmpty() || g.areaId.equals(call.param("areaid")))
                        && (call.param("secondCategory").isEmpty() || g.categoryId.equals(call.param("secondCategory")))
                        && (call.param("threeCategory").isEmpty() || g.typeId.equals(call.param("threeCategory")))) {
                    list.add(goodsItem(g, call));
                }
            }
            return page(list, call);
        });

        // 按商家名搜索约会地点
        server.on("/date_goods_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : d.byDistance(call)) {
                if ((call.param("cityid").isEmpty() || g.cityId.equals(call.param("cityid")))
                        && (g.name.contains(call.param("business")) || g.addr.contains(call.param("business")))) {
                    list.add(goodsItem(g, call));
                }
            }
            return page(list, call);
        });

        // 是否首次发起约会（首次免抵押金）："1" 是
        server.on("/uid", call -> d.createdBy(call.requireUser().uid).isEmpty() ? "1" : "0");

        // 发起约会：抵押金从金币中扣除
        server.on("/create_date", call -> {
            Store.User user = call.requireUser();
            Condition condition = gson.fromJson(call.param("condition"), Condition.class);
            Goods place = d.goods(condition.goodsid);
            if (place == null) {
                throw new BackendServer.Refusal(-3, "约会地点不存在");
            }
            if (condition.invite_lang == null || condition.invite_lang.trim().isEmpty()) {
                throw new BackendServer.Refusal(-4, "请填写约会介绍");
            }
            long now = System.currentTimeMillis() / 1000;
            long time = condition.appointment_time == null ? 0 : (long) parse(condition.appointment_time);
            if (time < now) {
                throw new BackendServer.Refusal(-4, "约会时间已过，请重新选择");
            }
            if (time > now + 7 * 24 * 3600) {
                throw new BackendServer.Refusal(-2, "约会时间不能超过7天");
            }
            List<Date> mine = d.createdBy(user.uid);
            if (!mine.isEmpty() && mine.get(mine.size() - 1).createTime > now - 6 * 3600) {
                throw new BackendServer.Refusal(-5, "6小时内只能发起一次约会");
            }
            int deposit = call.intParam("cash_deposit");
            if (deposit < 0 || (deposit < 20 && !mine.isEmpty())) {
                throw new BackendServer.Refusal(-4, "抵押金最少20金币");
            }
            if (deposit > user.coins) {
                throw new BackendServer.Refusal(-1, "金币不足");
            }
            user.coins -= deposit;
            Date date = new Date();
            date.id = d.nextDateId++;
            date.creatUid = user.uid;
            date.goods = place;
            date.condition = condition;
            date.appointmentTime = time;
            date.cashDeposit = deposit;
            date.createTime = now;
            d.dates.add(date);
            return "true";
        });

        // 约会列表：type 1 全部 2 同城（按城市），筛选性别、时间、报名方式，新的在前
        server.on("/date/search", call -> {
            List<Date> list = new ArrayList<>();
            for (int i = d.dates.size() - 1; i >= 0; i--) {
                Date date = d.dates.get(i);
                if (d.matches(date, call) && (call.intParam("type") != 2 || call.param("city").isEmpty()
                        || d.cityName(date).equals(call.param("city")))) {
                    list.add(date);
                }
            }
            return page(d.listItems(list, call), call);
        });

        // 附近的约会：筛选同上，近的在前
        server.on("/date/custom_search", call -> {
            List<Date> list = new ArrayList<>();
            for (Date date : d.dates) {
                if (d.matches(date, call)) {
                    list.add(date);
                }
            }
            Collections.sort(list, Comparator.comparingDouble(date -> distance(date.goods, call)));
            return page(d.listItems(list, call), call);
        });

        // 某个用户的约会：type 1 发起的 3 报名的
        server.on("/date/square", call -> {
            long uid = call.longParam("uid");
            List<Date> list = new ArrayList<>();
            for (int i = d.dates.size() - 1; i >= 0; i--) {
                Date date = d.dates.get(i);
                if (call.intParam("type") == 1 ? date.creatUid == uid : d.enrolOf(date, uid) != null) {
                    list.add(date);
                }
            }
            return page(d.listItems(list, call), call);
        });

        // 我喜欢的约会（type 1 约会），后喜欢的在前
        server.on("/date/recommend", call -> {
            long uid = call.requireUser().uid;
            List<Date> list = new ArrayList<>();
            for (Date date : d.dates) {
                if (date.likes.containsKey(uid)) {
                    list.add(date);
                }
            }
            Collections.sort(list, Comparator.comparingLong(date -> -date.likes.get(uid)));
            return page(d.listItems(list, call), call);
        });

        // 约会详情（看的人是否报名、是否喜欢）
        server.on("/date/detail", call -> {
            Store.User viewer = call.requireUser();
            Date date = d.date(call.param("id"));
            Map<String, Object> info = d.listItem(date, call);
            Enrol enrol = d.enrolOf(date, viewer.uid);
            int bestGold = 0;
            for (Enrol e : date.enrols) {
                bestGold = Math.max(bestGold, e.gold);
            }
            info.put("appointment_statue", date.statue);
            info.put("preset_gold", date.condition.preset_gold);
            info.put("enrol_statue", enrol == null ? -1 : enrol.statue);
            info.put("isenrol", enrol == null ? 0 : 1);
            info.put("islike", date.likes.containsKey(viewer.uid) ? 1 : 0);
            info.put("comment_total", date.comments.size());
            info.put("enrol_total", date.enrols.size());
            info.put("bestgold", bestGold);
            info.put("isend", d.isEnd(date) ? 1 : 0);
            info.put("successAppoint", d.succeeded(date) ? 1 : 0);
            info.put("isAppointRefund", enrol != null && enrol.gold > 0 ? 1 : 0);
            info.put("refundStatue", enrol == null || enrol.refund == null ? 0 : enrol.refund.handle == 1 ? 2 : 1);
            Map<String, Object> shop = item("price", date.goods.price, "image", "", "wapGoodsURL", date.goods.wapGoodsURL,
                    "addr", date.goods.addr, "name", date.goods.name, "distance", distance(date.goods, call));
            return item("appointment_info", info, "shop_info", shop);
        });

        // 喜欢过这个约会的人，新的在前
        server.on("/date_like_users", call -> {
            Date date = d.date(call.param("target_id"));
            List<Map<String, Object>> users = new ArrayList<>();
            List<Long> uids = new ArrayList<>(date.likes.keySet());
            Collections.reverse(uids);
            for (long uid : uids) {
                Store.User user = d.user(uid);
                users.add(item("uid", String.valueOf(uid), "avatar", user.avatar, "time", date.likes.get(uid),
                        "nick", user.nick, "sex", String.valueOf(user.sex), "id", String.valueOf(date.id)));
            }
            return item("num", users.size(), "users", page(users, call));
        });

        server.on("/date/like", call -> {
            d.date(call.param("target_id")).likes.put(call.requireUser().uid, System.currentTimeMillis() / 1000);
            return "true";
        });

        server.on("/date/unlike", call -> {
            d.date(call.param("target_id")).likes.remove(call.requireUser().uid);
            return "true";
        });

        // 报名列表，新的在前
        server.on("/date/apply_list", call -> {
            Date date = d.date(call.param("appointment_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = date.enrols.size() - 1; i >= 0; i--) {
                Enrol enrol = date.enrols.get(i);
                Store.User user = d.user(enrol.uid);
                list.add(item("enrol_uid", String.valueOf(user.uid), "avatars", user.avatar, "nick", user.nick,
                        "sex", user.sex, "mobile", user.mobile, "create_time", String.valueOf(enrol.time),
                        "goldnum", enrol.gold, "enrol_statue", enrol.statue,
                        "type_people", String.valueOf(date.condition.type_people),
                        "RemainingPeopleNum", d.remaining(date)));
            }
            return page(list, call);
        });

        // 报名：付费约会的诚意金不少于约会的价格，从金币中扣除
        server.on("/date/apply", call -> {
            Store.User user = call.requireUser();
            Date date = d.date(call.param("appointment_id"));
            int gold = call.intParam("goldnum");
            if (date.creatUid == user.uid) {
                throw new BackendServer.Refusal(-2, "不能报名自己发起的约会");
            }
            if (date.statue != 0) {
                throw new BackendServer.Refusal(-3, "约会已关闭");
            }
            if (d.enrolOf(date, user.uid) != null) {
                throw new BackendServer.Refusal(-4, "您已报过名了");
            }
            if (gold < date.condition.preset_gold) {
                throw new BackendServer.Refusal(-5, "至少需要" + date.condition.preset_gold + "金币才能报名");
            }
            if (gold > user.coins) {
                throw new BackendServer.Refusal(-1, "金币不足");
            }
            user.coins -= gold;
            Enrol enrol = new Enrol();
            enrol.uid = user.uid;
            enrol.gold = gold;
            enrol.time = System.currentTimeMillis() / 1000;
            date.enrols.add(enrol);
            return "true";
        });

        // 评论列表，新的在前
        server.on("/date/comment_list", call -> {
            Date date = d.date(call.param("target_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = date.comments.size() - 1; i >= 0; i--) {
                Comment comment = date.comments.get(i);
                Store.User user = d.user(comment.uid);
                Map<String, Object> reply = item("uid", 0, "nick", "", "sex", 0);
                if (comment.replyUid > 0) {
                    Store.User to = d.user(comment.replyUid);
                    reply = item("uid", to.uid, "nick", to.nick, "sex", to.sex);
                }
                list.add(item("id", String.valueOf(comment.id), "uid", user.uid, "avartar", user.avatar,
                        "sex", user.sex, "nick", user.nick, "time_stamp", comment.time, "content", comment.content,
                        "reply", reply));
            }
            return page(list, call);
        });

        // 评论或回复（reply_uid 为被回复的人），返回新评论的 id
        server.on("/date/comment", call -> {
            Store.User user = call.requireUser();
            Date date = d.date(call.param("target_id"));
            if (call.param("content").trim().isEmpty()) {
                throw new BackendServer.Refusal(-2, "请填写评论内容");
            }
            Comment comment = new Comment();
            comment.id = d.nextCommentId++;
            comment.uid = user.uid;
            comment.content = call.param("content");
            comment.time = System.currentTimeMillis();
            comment.replyUid = call.longParam("reply_uid");
            date.comments.add(comment);
            return String.valueOf(comment.id);
        });

        // 删除自己的评论
        server.on("/date/delete_comment", call -> {
            Store.User user = call.requireUser();
            Date date = d.date(call.param("target_id"));
            for (Comment comment : date.comments) {
                if (String.valueOf(comment.id).equals(call.param("id"))) {
                    if (comment.uid != user.uid) {
                        throw new BackendServer.Refusal(-2, "只能删除自己的评论");
                    }
                    date.comments.remove(comment);
                    return "true";
                }
            }
            throw new BackendServer.Refusal(-2, "评论不存在");
        });

        // 发起人选择报名者（type 1，operateuid 为报名者）；被选中的报名者确认约会成功（type 2，operateuid 为自己）
        server.on("/appointment_operate", call -> {
            Store.User user = call.requireUser();
            Date date = d.date(call.param("appointment_id"));
            Enrol enrol = d.enrolOf(date, call.longParam("operateuid"));
            if (call.intParam("type") == 1) {
                if (date.creatUid != user.uid) {
                    throw new BackendServer.Refusal(-2, "只有发起人可以选择约会对象");
                }
                if (date.statue != 0) {
                    throw new BackendServer.Refusal(-3, "约会已关闭");
                }
                if (enrol == null || enrol.statue != 0) {
                    throw new BackendServer.Refusal(-4, "该用户没有报名或已被选中");
                }
                if (d.remaining(date) <= 0) {
                    throw new BackendServer.Refusal(-5, "约会人数已满");
                }
                enrol.statue = 1;
                return "true";
            }
            if (call.intParam("type") == 2) {
                if (enrol == null || enrol.uid != user.uid || enrol.statue != 1 || enrol.refund != null || !d.isEnd(date)) {
                    throw new BackendServer.Refusal(-2, "您还不能确认这个约会");
                }
                enrol.statue = 2;
                boolean waiting = false;
                for (Enrol e : date.enrols) {
                    waiting |= e.statue == 1 && e.refund == null;
                }
                if (!waiting && date.statue == 0) {
                    date.statue = 2;
                }
                return "true";
            }
            throw new BackendServer.Refusal(-2, "未知操作");
        });

        // 发起人关闭约会（appointment_statue 1），之后不能再报名
        server.on("/confirm_appointment", call -> {
            Date date = d.date(call.param("appointment_id"));
            if (date.creatUid != call.requireUser().uid) {
                throw new BackendServer.Refusal(-2, "只有发起人可以关闭约会");
            }
            if (date.statue != 0) {
                throw new BackendServer.Refusal(-3, "约会已关闭或已结束");
            }
            date.statue = call.intParam("appointment_statue");
            return "true";
        });

        // 被选中的报名者申请退回付的金币：原因 1 未见面 2 其他，照片为上传后的照片号
        server.on("/date/refund", call -> {
            Store.User user = call.requireUser();
            Date date = d.date(call.param("appo_id"));
            Enrol enrol = d.enrolOf(date, user.uid);
            if (enrol == null || enrol.statue != 1 || enrol.gold <= 0) {
                throw new BackendServer.Refusal(-2, "没有可以退款的约会");
            }
            if (enrol.refund != null) {
                throw new BackendServer.Refusal(-3, "已申请过退款");
            }
            if (call.param("content").trim().isEmpty()) {
                throw new BackendServer.Refusal(-4, "请填写退款说明");
            }
            Refund refund = new Refund();
            refund.id = d.refunds.size() + 1;
            refund.uid = user.uid;
            refund.date = date;
            refund.reason = call.intParam("reason") == 1 ? 1 : 2;
            refund.content = call.param("content");
            refund.pids = d.pids(call.param("pids"));
            refund.applyTime = System.currentTimeMillis();
            enrol.refund = refund;
            d.refunds.add(refund);
            // 发起人从聊天消息中的链接查看退款
            ChatEndpoints.of(server).notice(user, d.user(date.creatUid),
                    "我申请了退款，请查看 " + server.url() + "/wechat/refund/?id=" + refund.id);
            return "true";
        });

        // 退款详情（发起人与申请人可看）
        server.on("/refund_detail", call -> {
            Refund refund = d.refund(call.param("id"), call.requireUser(), true);
            Store.User applicant = d.user(refund.uid);
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (String pid : refund.pids) {
                String url = d.store.files.get(pid).path();
                pictures.add(item("pic0", url, "pic200", url));
            }
            return item("id", String.valueOf(refund.id), "uid", String.valueOf(refund.uid),
                    "appo_id", String.valueOf(refund.date.id), "reason", String.valueOf(refund.reason),
                    "content", refund.content,
                    "apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(refund.applyTime)),
                    "is_handle", refund.handle,
                    "profile", item("nick", applicant.nick, "sex", String.valueOf(applicant.sex)), "pictrues", pictures);
        });

        // 发起人同意退款（参数名为空，值为退款号）：金币退回报名者
        server.on("/single_param", call -> {
            Refund refund = d.refund(call.param(""), call.requireUser(), false);
            if (refund.handle != 0) {
                throw new BackendServer.Refusal(-3, "该退款已处理");
            }
            refund.handle = 1;
            d.user(refund.uid).coins += d.enrolOf(refund.date, refund.uid).gold;
            return "true";
        });

        // 发起人对退款申请提出申诉
        server.on("/date/appeal", call -> {
            Refund refund = d.refund(call.param("id"), call.requireUser(), false);
            if (refund.handle != 0 || refund.appealContent != null) {
                throw new BackendServer.Refusal(-3, "该退款已处理或已申诉");
            }
            if (call.param("content").trim().isEmpty()) {
                throw new BackendServer.Refusal(-4, "请填写申诉说明");
            }
            refund.appealContent = call.param("content");
            refund.appealPids = d.pids(call.param("pids"));
            return "true";
        });

        // 充值下单：type 1 支付宝（payinfo 为支付宝的订单串，付款后支付宝通知 notify_url） 2 微信，num 金币数
        server.on("/pay_list", call -> {
            Store.User user = call.requireUser();
            int coins = call.intParam("num");
            if (coins <= 0) {
                throw new BackendServer.Refusal(-2, "充值金额不正确");
            }
            Order order = new Order();
            order.oid = String.valueOf(System.currentTimeMillis()) + (d.orders.size() + 1);
            order.uid = user.uid;
            order.coins = coins;
            d.orders.put(order.oid, order);
            double total = Math.round(coins * d.store.coinPrice * 100) / 100.0;
            String subject = "约约金币";
            String body = coins + "金币";
            String payinfo = "partner=\"2088000000000000\"&out_trade_no=\"" + order.oid + "\"&subject=\"" + subject
                    + "\"&body=\"" + body + "\"&total_fee=\"" + String.format("%.2f", total) + "\"&notify_url=\""
                    + server.url() + "/alipay_notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
            Map<String, Object> wx = item("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1000000000",
                    "prepayid", "wx" + order.oid, "noncestr", Long.toHexString(order.oid.hashCode()),
                    "timestamp", (int) (System.currentTimeMillis() / 1000), "sign", "");
            return item("oid", order.oid, "total", total, "subject", subject, "body", body,
                    "payinfo", call.intParam("type") == 1 ? payinfo : "", "wxpayinfo", wx);
        });

        // 支付宝的付款通知：订单付款成功后给用户加金币（每个订单一次）
        server.on("/alipay_notify", call -> {
            Order order = d.orders.get(call.param("out_trade_no"));
            if (order == null) {
                throw new BackendServer.Refusal(-2, "订单不存在");
            }
            if ("TRADE_SUCCESS".equals(call.param("trade_status")) && !order.paid) {
                order.paid = true;
                d.user(order.uid).coins += order.coins;
            }
            return "success";
        });
    }

    // ---- 查询 ----

    private Date date(String id) throws BackendServer.Refusal {
        for (Date date : dates) {
            if (String.valueOf(date.id).equals(id)) {
                return date;
            }
        }
        throw new BackendServer.Refusal(-2, "约会不存在");
    }

    private Goods goods(String id) {
        for (Goods g : goods) {
            if (g.goodsid.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Store.User user(long uid) {
        Store.User user = store.users.get(uid);
        return user != null ? user : new Store.User();
    }

    private List<Date> createdBy(long uid) {
        List<Date> list = new ArrayList<>();
        for (Date date : dates) {
            if (date.creatUid == uid) {
                list.add(date);
            }
        }
        return list;
    }

    private Enrol enrolOf(Date date, long uid) {
        for (Enrol enrol : date.enrols) {
            if (enrol.uid == uid) {
                return enrol;
            }
        }
        return null;
    }

    /**
     * 退款申请；只有约会发起人（或 applicantToo 时申请人）可以操作
     */
    private Refund refund(String id, Store.User user, boolean applicantToo) throws BackendServer.Refusal {
        for (Refund refund : refunds) {
            if (String.valueOf(refund.id).equals(id)) {
                if (refund.date.creatUid != user.uid && !(applicantToo && refund.uid == user.uid)) {
                    throw new BackendServer.Refusal(-2, "无权处理该退款");
                }
                return refund;
            }
        }
        throw new BackendServer.Refusal(-2, "退款申请不存在");
    }

    /**
     * 逗号分隔的照片号，每个都须是上传过的文件
     */
    private List<String> pids(String value) throws BackendServer.Refusal {
        List<String> list = new ArrayList<>();
        for (String pid : value.split(",")) {
            if (!pid.trim().isEmpty()) {
                if (!store.files.containsKey(pid.trim())) {
                    throw new BackendServer.Refusal(-5, "照片不存在");
                }
                list.add(pid.trim());
            }
        }
        return list;
    }

    /**
     * 报名已结束：人数已选满，或约会时间已过
     */
    private boolean isEnd(Date date) {
        return remaining(date) <= 0 || date.appointmentTime < System.currentTimeMillis() / 1000;
    }

    private boolean succeeded(Date date) {
        for (Enrol enrol : date.enrols) {
            if (enrol.statue == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 还可以选的人数，人数不限时为 99
     */
    private int remaining(Date date) {
        if (date.condition.type_people == 2) {
            return 99;
        }
        int chosen = 0;
        for (Enrol enrol : date.enrols) {
            if (enrol.statue > 0) {
                chosen++;
            }
        }
        return Math.max(0, (date.condition.type_people == 0 ? 1 : date.condition.people_num) - chosen);
    }

    private String cityName(Date date) {
        for (Map<String, Object> city : cities) {
            if (city.get("id").equals(date.goods.cityId)) {
                return (String) city.get("city");
            }
        }
        return "";
    }

    /**
     * 筛选：发起人性别 type_sex（2 不限），时间 date（1 今天 2 明天 3 一周内 4 全部），报名方式 sign_up_way（0 免费 1 付费 2 全部）
     */
    private boolean matches(Date date, BackendServer.Call call) {
        int sex = call.param("type_sex").isEmpty() ? 2 : call.intParam("type_sex");
        if (sex != 2 && user(date.creatUid).sex != sex) {
            return false;
        }
        int way = call.param("sign_up_way").isEmpty() ? 2 : call.intParam("sign_up_way");
        if (way != 2 && (date.condition.preset_gold > 0 ? 1 : 0) != way) {
            return false;
        }
        int day = call.param("date").isEmpty() ? 4 : call.intParam("date");
        if (day == 4) {
            return true;
        }
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (day == 2) {
            start.add(Calendar.DATE, 1);
        }
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, day == 3 ? 7 : 1);
        long time = date.appointmentTime * 1000;
        return time >= start.getTimeInMillis() && time < end.getTimeInMillis();
    }

    private List<Map<String, Object>> listItems(List<Date> list, BackendServer.Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Date date : list) {
            items.add(listItem(date, call));
        }
        return items;
    }

    /**
     * 列表中的一项，字段名同应用的 DateListInfoBean
     */
    private Map<String, Object> listItem(Date date, BackendServer.Call call) {
        Store.User creator = user(date.creatUid);
        Condition c = date.condition;
        return item("id", String.valueOf(date.id), "creat_uid", String.valueOf(date.creatUid),
                "goodsid", date.goods.goodsid, "shopid", date.goods.shopid,
                "cash_deposit", String.valueOf(date.cashDeposit), "people_num", String.valueOf(c.people_num),
                "type_sex", String.valueOf(c.type_sex), "type_people", String.valueOf(c.type_people),
                "delivery_forms", String.valueOf(c.delivery_forms), "appointment_time", String.valueOf(date.appointmentTime),
                "invite_lang", c.invite_lang, "sign_up_way", String.valueOf(c.sign_up_way),
                "preset_gold", String.valueOf(c.preset_gold), "appointment_statue", String.valueOf(date.statue),
                "title", date.goods.name, "name", date.goods.name, "distance", distance(date.goods, call),
                "nick", creator.nick, "sex", creator.sex, "avatars", creator.avatar, "hasavatar", creator.avatar.isEmpty() ? 0 : 1,
                "marriage", "", "live_location", "", "live_sublocation", "");
    }

    private List<Goods> byDistance(BackendServer.Call call) {
        List<Goods> list = new ArrayList<>(goods);
        Collections.sort(list, Comparator.comparingDouble(g -> distance(g, call)));
        return list;
    }

    private static Map<String, Object> goodsItem(Goods g, BackendServer.Call call) {
        return item("goodsid", g.goodsid, "shopid", g.shopid, "price", g.price, "image", "", "wapGoodsURL", g.wapGoodsURL,
                "name", g.name, "addr", g.addr, "distance", String.valueOf(distance(g, call)));
    }

    /**
     * 地点到请求中的位置（lat、lng，没有时为请求者上传的位置）的距离，公里，两位小数
     */
    private static double distance(Goods g, BackendServer.Call call) {
        double lat = call.param("lat").isEmpty() && call.user != null ? call.user.lat : parse(call.param("lat"));
        double lng = call.param("lng").isEmpty() && call.user != null ? call.user.lng : parse(call.param("lng"));
        if (lat <= 0 && lng <= 0) {
            return 0;
        }
        double dLat = Math.toRadians(g.lat - lat);
        double dLng = Math.toRadians(g.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(g.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 分页：page 从 1 开始，pageSize 默认 20
     */
    private static <T> List<T> page(List<T> list, BackendServer.Call call) {
        int size = call.intParam("pageSize") > 0 ? call.intParam("pageSize") : 20;
        int from = Math.max(0, (Math.max(1, call.intParam("page")) - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
