package com.alnolor.yueyue.utils;

import android.content.SharedPreferences;

import com.alnolor.j_libs.AppContext;
import com.alnolor.yueyue.data.beans.DateCategoryBean;
import com.alnolor.yueyue.data.beans.DateCityBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.location.LocationInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地保存的用户数据与设置（SharedPreferences），当前用户见 SessionCache.currentUser
 */
public class UserManager {

    private static final String PREFS = "yueyue";

    private static final String KEY_CURRENT_USER = "current_user";

    private static final String KEY_LOCATION = "location";

    private static final Gson gson = new Gson();

    private static LocationInfo location;

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, 0);
    }

    public static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0);
    }

    /**
     * 最近一次定位，未定位时经纬度为 -1
     */
    public static LocationInfo getLocation() {
        if (location == null) {
            String json = getString(KEY_LOCATION);
            location = StringUtils2.isEmpty(json) ? new LocationInfo() : gson.fromJson(json, LocationInfo.class);
        }
        return location;
    }

    public static void setLocation(LocationInfo info) {
        location = info;
        save(KEY_LOCATION, gson.toJson(info));
    }

    /**
     * 保存用户资料；保存的是当前用户时，下次启动时恢复登录
     */
    public static void saveUser(PhotoFeedInfo user) {
        save("user_" + user.uid, gson.toJson(user));
        if (SessionCache.currentUser != null && SessionCache.currentUser.uid == user.uid) {
            save(KEY_CURRENT_USER, gson.toJson(user));
        }
    }

    /**
     * 取保存过的用户资料，没有时为 null
     */
    public static PhotoFeedInfo getUser(long uid) {
        String json = getString("user_" + uid);
        return StringUtils2.isEmpty(json) ? null : gson.fromJson(json, PhotoFeedInfo.class);
    }

    /**
     * 上次登录的用户，没有时为 null
     */
    public static PhotoFeedInfo loadCurrentUser() {
        String json = getString(KEY_CURRENT_USER);
        return StringUtils2.isEmpty(json) ? null : gson.fromJson(json, PhotoFeedInfo.class);
    }

    /**
     * 登录或退出；退出时不再恢复该用户
     */
    public static void setLoggedIn(boolean loggedIn) {
        PhotoFeedInfo user = SessionCache.currentUser;
        if (loggedIn && user != null) {
            save(KEY_CURRENT_USER, gson.toJson(user));
        } else {
            prefs().edit().remove(KEY_CURRENT_USER).apply();
        }
    }

    /**
     * 应用自己的设置，退出登录时保留：首次启动与操作引导、消息提醒、附近的人的样式、定位
     */
    private static final List<String> APP_SETTINGS = Arrays.asList("first_launch", "broke_guide_step0",
            "broke_guide_step2", "find_u_like_guide", MsgRemindPrefs.KEY_REMIND, MsgRemindPrefs.KEY_VOICE,
            MsgRemindPrefs.KEY_VIBRATION,
            "nearby_style", KEY_LOCATION);

    /**
     * 退出登录：清除登录用户的数据（资料、缓存的列表、计数），保留应用自己的设置
     */
    public static void clearUser() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : prefs().getAll().keySet()) {
            if (!APP_SETTINGS.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * 清除本地保存的全部数据
     */
    public static void clear() {
        prefs().edit().clear().apply();
        location = null;
    }

    /**
     * 约会城市列表（服务器返回的 JSON）
     */
    public static void saveDateCityList(String json) {
        save("date_city_list", json);
    }

    public static ArrayList<DateCityBean> getDateCityList() {
        String json = getString("date_city_list");
        return StringUtils2.isEmpty(json) ? new ArrayList<DateCityBean>()
                : gson.<ArrayList<DateCityBean>>fromJson(json, new DateCityTypeToken().getType());
    }

    /**
     * 约会分类列表（服务器返回的 JSON）
     */
    public static void saveDateCategoryList(String json) {
        save("date_category_list", json);
    }

    public static ArrayList<DateCategoryBean> getDateCategories() {
        String json = getString("date_category_list");
        return StringUtils2.isEmpty(json) ? new ArrayList<DateCategoryBean>()
                : gson.<ArrayList<DateCategoryBean>>fromJson(json, new DateCategoryTypeToken().getType());
    }

    /**
     * 金币单价（元）
     */
    public static void setServicePrice(float price) {
        prefs().edit().putFloat("service_price", price).apply();
    }

    public static float getServicePrice() {
        return prefs().getFloat("service_price", 0);
    }

    /**
     * 系统消息未读数
     */
    public static void saveSysChange(int count) {
        saveInt("sys_change", count);
    }

    public static int getSystemMsgCount() {
        return getInt("sys_change");
    }

    /**
     * 最新系统消息时间（毫秒）
     */
    public static void saveSysTime(String time) {
        save("sys_time", time);
    }

    public static String getSystemMsgTime() {
        return getString("sys_time");
    }

    // ---- 以下为各模块所用的方法 ----

    /**
     * 首次启动（去引导页）
     */
    public static boolean isFirstLaunch() {
        return getInt("first_launch", 1) == 1;
    }

    public static void setFirstLaunch(boolean first) {
        saveInt("first_launch", first ? 1 : 0);
    }

    /**
     * 登录用的手机号
     */
    public static String getMobile() {
        return getString("mobile");
    }

    /**
     * 动态新消息数与提示的过期时间
     */
    public static PushMsgInfo getPushInfo() {
        PushMsgInfo info = new PushMsgInfo();
        info.newsMsgCount = getInt("push_news_msg_count");
        info.showExpTime = getLong("push_show_exp_time");
        return info;
    }

    public static void savePushCount(int newsMsgCount, long showExpTime) {
        saveInt("push_news_msg_count", Math.max(newsMsgCount, 0));
        putLong("push_show_exp_time", showExpTime);
    }

    /**
     * 附近的人的显示样式：1 网格，2 列表
     */
    public static int getNearbyStyle() {
        return getInt("nearby_style", 2);
    }

    public static void saveNearbyStyle(int style) {
        saveInt("nearby_style", style);
    }

    /**
     * 是否还要提示导入通讯录
     */
    public static boolean isContactGuideEnabled() {
        return getInt("contact_guide", 1) == 1;
    }

    public static void setContactGuideEnabled(boolean enabled) {
        saveInt("contact_guide", enabled ? 1 : 0);
    }

    // 个人中心：加好友后邀请评分的计数
    public static void incrementPromptCount() {
        saveInt("prompt_count", getInt("prompt_count") + 1);
    }

    public static int getPromptCount() {
        return getInt("prompt_count");
    }

    // 发现与好友

    /**
     * 本地保存的好友数据（好友列表 JSON）
     */
    public static void setFriendIds(String friends) {
        save("friend_ids", friends);
    }

    public static String getFriendIds() {
        return getString("friend_ids");
    }

    /**
     * 好友数
     */
    public static void setFriendCount(int count) {
        saveInt("find_count_1", count);
    }

    public static int getFriendCount() {
        return getInt("find_count_1");
    }

    /**
     * 发现页显示的数量：1 为好友数，2 为间接好友数
     */
    public static int getCountByType(int type) {
        return getInt("find_count_" + type);
    }

    /**
     * 上次打开猜你喜欢的时间
     */
    public static void setFindULikeTime(long time) {
        putLong("find_u_like_time", time);
    }

    public static long getLastUpdateTime() {
        return getLong("find_u_like_time");
    }

    /**
     * 已选好友的主键
     */
    public static String getSelectedFriendIds() {
        return getString("selected_friend_ids");
    }

    // 消息与聊天

    /**
     * 本地保存的真心话题目
     */
    public static ArrayList<SincereWordsBean.SwordEntity> getSincereWords() {
        ArrayList<SincereWordsBean.SwordEntity> words = gson.fromJson(getString("sincere_words"),
                new TypeToken<ArrayList<SincereWordsBean.SwordEntity>>() {
                }.getType());
        return words == null ? new ArrayList<SincereWordsBean.SwordEntity>() : words;
    }

    public static void saveSincereWords(List<SincereWordsBean.SwordEntity> words) {
        save("sincere_words", gson.toJson(words));
    }

    /**
     * 聊天助手上次播报天气的时间（毫秒）
     */
    public static long getLastWeatherTime() {
        return getLong("last_weather_time");
    }

    public static void setLastWeatherTime(long time) {
        putLong("last_weather_time", time);
    }

    // ---- 约会 ----

    /**
     * 约会列表的筛选条件
     */
    public static void saveDateSearchInfo(DateSearchInfoBean searchInfo) {
        save("date_search_info", gson.toJson(searchInfo));
    }

    public static DateSearchInfoBean getSearchInfo() {
        String json = getString("date_search_info");
        return StringUtils2.isEmpty(json) ? new DateSearchInfoBean() : gson.fromJson(json, DateSearchInfoBean.class);
    }

    /**
     * 猜你喜欢的操作引导是否已显示过
     */
    public static boolean isGuideShown() {
        return getInt("find_u_like_guide") == 1;
    }

    public static void setGuideShown(boolean shown) {
        saveInt("find_u_like_guide", shown ? 1 : 0);
    }

    /**
     * 亲友暗恋：上次显示每日提示的日期（yyyy-MM-dd）
     */
    public static String getLastLoveTipDate() {
        return getString("last_love_tip_date");
    }

    public static void setLastLoveTipDate(String date) {
        save("last_love_tip_date", date);
    }
}
