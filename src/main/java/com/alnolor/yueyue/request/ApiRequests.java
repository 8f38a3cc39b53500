package com.alnolor.yueyue.request;

import android.content.Context;
import android.os.Handler;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

/**
 * 各界面的接口请求：结果以 Message(what = 请求号, obj = HttpResult) 投递到调用方的 Handler
 */
public class ApiRequests {

    /**
     * 把请求结果转投到 Handler；网络错误时投递 code 为 -500 的结果
     */
    static class HandlerCallback implements HttpManager.RequestCallback {

        final Handler handler;

        HandlerCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onResponse(int requestId, Object response) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(requestId, response));
            }
        }

        @Override
        public void onError(int requestId, HashMap<String, Object> error) {
            if (handler != null) {
                HttpResult result = new HttpResult();
                result.code = -500;
                result.message = HttpManager.getInstance().getErrorMessage((Integer) error.get("error"));
                handler.sendMessage(handler.obtainMessage(requestId, result));
            }
        }
    }

    /**
     * 发出表单请求
     *
     * @param url       接口地址
     * @param requestId 请求号，即结果消息的 what
     * @param handler   接收结果的 Handler，可为 null
     * @param tag       请求标签（界面），可为 null
     * @param params    参数名、参数值交替
     */
    static BaseRequest send(String url, int requestId, Handler handler, Object tag, String... params) {
        BaseRequest request = new BaseRequest(new HandlerCallback(handler));
        request.url = url;
        request.requestId = requestId;
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        HttpManager.getInstance().sendRequest(request);
        return request.execute(tag);
    }

    /**
     * 已登录时上传当前位置
     */
    public static void refreshIfLoggedIn() {
        if (SessionCache.currentUser != null && SessionCache.currentUser.uid > 0) {
            new LocationUploadRequest(null).submitLocation();
        }
    }

    // ---- 登录与主界面 ----

    /**
     * 登录：取会话中该手机号用户的资料，保存为当前用户，结果消息 what 为 101
     *
     * @param mobile 手机号
     * @param type   登录方式，0 为手机验证码
     */
    public static void requestByTypeId(String mobile, int type, Context context, Handler handler) {
        BaseRequest request = new BaseRequest(new LoginCallback(handler)) {
            @Override
            public Object parse(String response) {
                HttpResult result = parseResult(response);
                if (result.code == 1) {
                    result.result = getGson().fromJson(result.data, PhotoFeedInfo.class);
                }
                return result;
            }
        };
        request.url = "/login";
        request.requestId = 101;
        request.addParam("mobile", mobile);
        request.addParam("type", type + "");
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    /**
     * 登录成功时保存当前用户，再把结果交给界面
     */
    static class LoginCallback extends HandlerCallback {

        LoginCallback(Handler handler) {
            super(handler);
        }

        @Override
        public void onResponse(int requestId, Object response) {
            HttpResult result = (HttpResult) response;
            if (result.code == 1) {
                SessionCache.currentUser = (PhotoFeedInfo) result.result;
                UserManager.saveUser(SessionCache.currentUser);
                UserManager.setLoggedIn(true);
            }
            super.onResponse(requestId, response);
        }
    }

    // ---- 约会 ----

    // ---- 爆料 ----

    // ---- 动态 ----

    /**
     * 把某类消息（"dynamic" 为动态消息）全部标为已读，结果消息 what 为 332
     */
    public static void requestAndRefresh(String type, Handler handler) {
        send("/news/msg_read_all", 332, handler, null, "type", type);
    }

    /**
     * 列表中的广告（position 为广告位："1" 动态，"2" 爆料），结果消息 what 为 261
     */
    public static void requestAds(Context context, Handler handler, String position) {
        send("/news/ads", 261, handler, context, "position", position);
    }

    /**
     * 推荐的用户（第 page 页，num 个），结果消息 what 为 177
     */
    public static void requestByIntPair(int page, int num, Handler handler) {
        send("/news/recommend_users", 177, handler, null, "page", page + "", "num", num + "");
    }

    /**
     * 赞一条动态，结果消息 what 为 145
     */
    public static void requestCtxLongInt(Context context, Handler handler, long uid, int feedId) {
        send("/news/praise", 145, handler, context, "uid", uid + "", "feedid", feedId + "");
    }

    /**
     * 把动态分享给好友（type 为分享方式），结果消息 what 为 151
     */
    public static void requestShareToFriends(long uid, String type, Context context, Handler handler) {
        send("/news/share_friends", 151, handler, context, "uid", uid + "", "type", type);
    }

    /**
     * 分享对象已婚时，通知对方的伴侣，结果消息 what 为 152
     */
    public static void requestCtxHandler(Context context, Handler handler) {
        send("/news/share_notice", 152, handler, context);
    }

    /**
     * 动态消息列表，结果消息 what 为 330
     */
    public static void requestNewsMsgList(Handler handler, Context context) {
        send("/news/msg_list", 330, handler, context);
    }

    // ---- 发现与好友 ----

    /**
     * 发现页的入口数据（saveUserAndLoad 取回后保存在这里）
     */
    public static com.alnolor.yueyue.data.beans.FindViewBean findViewData;

    /**
     * 发出请求，结果交给指定的回调
     */
    static BaseRequest sendTo(HttpManager.RequestCallback callback, String url, int requestId, Object tag, String... params) {
        BaseRequest request = new BaseRequest(callback);
        request.url = url;
        request.requestId = requestId;
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        HttpManager.getInstance().sendRequest(request);
        return request.execute(tag);
    }

    /**
     * 取发现页的入口数据，保存到 findViewData 后发出事件 R.id.event_bus_get_find_view_data
     *
     * @param tag 请求标签，用于取消
     */
    public static void saveUserAndLoad(String uid, String tag) {
        new FindViewRequest(new FindViewCallback()).requestFindView(uid).execute(tag);
    }

    /**
     * 刷新发现页显示的好友数与间接好友数
     */
    public static void refreshAll() {
        if (SessionCache.currentUser != null && SessionCache.currentUser.uid > 0) {
            requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 1, null, null);
            requestByStringAndInts(SessionCache.currentUser.uid + "", 2, 1, null, null);
        }
    }

    /**
     * 猜你喜欢的推荐用户，结果消息 258
     */
    public static void requestDetailCtx(Context context, Handler handler) {
        send("/find/guess_like", 258, handler, context, "uid", SessionCache.currentUser.uid + "");
    }

    /**
     * 好友数（type 1）或间接好友数（type 2），结果消息 166：obj 为数量，arg1 为 flag
     *
     * @param flag 1 为先取缓存的数量，0 为重新统计
     */
    public static void requestByStringAndInts(String uid, int type, int flag, Handler handler, Context context) {
        sendTo(new DataCallback(handler, flag, "find_count_" + type), "/find/friend_count", 166, context,
                "uid", uid, "type", type + "", "flag", flag + "");
    }

    /**
     * 上传的通讯录中未注册的联系人，结果消息 167：obj 为 JSON 数组
     */
    public static void requestByStringThreeInts(String uid, int start, int type, int nums, Handler handler, Context context) {
        sendTo(new DataCallback(handler, 0, null), "/find/contacts", 167, context,
                "uid", uid, "start", start + "", "type", type + "", "nums", nums + "");
    }

    /**
     * 好友列表，结果消息 162：obj 为 JSON 数组
     *
     * @param type 0 为好友与通讯录联系人，2 为只要好友
     * @param size 每页数量，0 为取 nums 个
     * @param save 为 true 时把结果保存为本地的好友数据（UserManager.setFriendIds）
     */
    public static void requestWithFlag(String uid, Handler handler, Context context, int start, int type, int size, int nums, boolean save) {
        sendTo(new DataCallback(handler, 0, save ? "friend_ids" : null), "/find/friends", 162, context,
                "uid", uid, "start", start + "", "type", type + "", "size", size + "", "nums", nums + "");
    }

    /**
     * 读取手机通讯录并上传，完成后发出消息 122
     */
    public static void uploadContacts(Context context, Handler handler) {
        org.json.JSONArray contacts = new org.json.JSONArray();
        for (com.alnolor.yueyue.data.beans.Contact contact : new com.alnolor.yueyue.utils.ContactsLoader(context).getContacts()) {
            java.util.HashMap<String, String> item = new java.util.HashMap<>();
            item.put("name", contact.getName());
            item.put("mobile", contact.getNumber());
            contacts.put(new org.json.JSONObject(item));
        }
        sendTo(new UploadContactsCallback(handler), "/find/upload_contacts", 122, context,
                "uid", SessionCache.currentUser.uid + "", "contacts", contacts.toString());
    }

    /**
     * 按手机号或昵称搜索用户，结果消息 233：obj 为 JSON 数组
     */
    public static void requestContextPair(Context context, Handler handler, String keyword) {
        sendTo(new DataCallback(handler, 0, null), "/find/search_user", 233, context,
                "uid", SessionCache.currentUser.uid + "", "keyword", keyword);
    }

    /**
     * 加好友，结果消息 185（HttpResult）；成功时发出广播 com.android.friendly.find.indirect.friends.add.friend
     */
    public static void requestByTwoLongs(long uid, long friendUid, Handler handler, Context context) {
        sendTo(new AddFriendCallback(handler, friendUid), "/find/add_friend", 185, context,
                "uid", uid + "", "friend_uid", friendUid + "");
    }

    /**
     * 删除好友，结果消息 234：obj 为删除的好友号
     */
    public static void requestPairCtx(String uid, String friendUid, Context context, Handler handler) {
        sendTo(new DeleteFriendCallback(handler, friendUid), "/find/delete_friend", 234, context,
                "uid", uid, "friend_uid", friendUid);
    }

    /**
     * 可用于过滤的标签，结果消息 202：obj 为 JSON 数组 [{tid, title}]
     */
    public static void requestBare(Handler handler, Context context) {
        sendTo(new DataCallback(handler, 0, null), "/find/tags", 202, context);
    }

    /**
     * 间接好友（好友的好友），结果消息 201：obj 为 JSON 数组
     *
     * @param filters 过滤条件，参数名、参数值交替
     */
    public static void requestIndirectFriends(Context context, Handler handler, int start, String... filters) {
        String[] params = new String[filters.length + 4];
        params[0] = "uid";
        params[1] = SessionCache.currentUser.uid + "";
        params[2] = "start";
        params[3] = start + "";
        System.arraycopy(filters, 0, params, 4, filters.length);
        sendTo(new DataCallback(handler, 0, null), "/find/indirect_friends", 201, context, params);
    }

    // ---- 消息与群组 ----

    // ---- 个人中心 ----

    // ---- 设置 ----
}
