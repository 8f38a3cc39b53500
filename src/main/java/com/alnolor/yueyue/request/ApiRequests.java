package com.alnolor.yueyue.request;

import android.content.Context;
import android.os.Handler;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.BaiduPushManager;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.UploadBrokeNewsPhotoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.net.response.ChatSendResponse;
import com.alnolor.yueyue.net.response.UserInfoResponse;
import com.alnolor.yueyue.ui.activity.register.UploadContactActivity;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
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
     * 上传文件（表单字段 file），解析出的 HttpResult 或网络错误交给 callback
     */
    static void upload(String url, HashMap<String, String> params, String path, final int requestId,
                       final HttpManager.RequestCallback callback) {
        HttpManager.getInstance().uploadFile(url, params, path, new HttpManager.LoadListener() {
            @Override
            public void onLoading(long current, long total, boolean finished) {
            }

            @Override
            public void onfinishLoading(String response) {
                callback.onResponse(requestId, new BaseRequest().parseResult(response));
            }

            @Override
            public void onError() {
                HashMap<String, Object> error = new HashMap<>();
                error.put("error", 4);
                callback.onError(requestId, error);
            }
        });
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
                BaiduPushManager.getInstance().start(J_Application.instance.getString(R.string.push_api_key));
            }
            super.onResponse(requestId, response);
        }
    }

    /**
     * 上传注册时读取的通讯录（JSON），结果消息 122 交给上传通讯录页
     */
    public static void requestCtxStringNoHandler(Context context, String contacts) {
        Handler handler = context instanceof UploadContactActivity ? ((UploadContactActivity) context).handler : null;
        sendTo(new UploadContactsCallback(handler), "/find/upload_contacts", 122, context,
                "uid", SessionCache.currentUser.uid + "", "contacts", contacts);
    }

    /**
     * 退出登录
     */
    public static void requestNoArgs() {
        send("/logout", 0, null, null);
    }

    // ---- 约会 ----

    /**
     * 上传退款、申诉的照片：结果消息 what 为 348，obj 为 UploadBrokeNewsPhotoBean（extData 为本地路径），失败时为 null
     */
    public static void uploadRefundPhoto(final Handler handler, Context context, final String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", SessionCache.currentUser.uid + "");
        HttpManager.getInstance().uploadFile(ApiUrls.UPLOAD_NEWS_URL, params, path, new HttpManager.LoadListener() {
            @Override
            public void onLoading(long current, long total, boolean finished) {
            }

            @Override
            public void onfinishLoading(String response) {
                UploadBrokeNewsPhotoBean bean = new Gson().fromJson(response, UploadBrokeNewsPhotoBean.class);
                if (bean != null && bean.getRetcode() == 1) {
                    bean.setExtData(path);
                    handler.sendMessage(handler.obtainMessage(348, bean));
                } else {
                    handler.sendMessage(handler.obtainMessage(348));
                }
            }

            @Override
            public void onError() {
                handler.sendMessage(handler.obtainMessage(348));
            }
        });
    }

    // ---- 爆料 ----

    /**
     * 爆料接口的结果：成功时 obj 为 data 按 type 解析出的对象（type 为 null 时为 data 原文），
     * 失败时 obj 为 null、arg1 为返回码（-1 爆料已删除，-11 含有敏感词）
     */
    static void sendBroke(String url, int requestId, final java.lang.reflect.Type type, Handler handler, Object tag, String... params) {
        BaseRequest request = new BaseRequest(new BrokeCallback(handler)) {
            @Override
            public Object parse(String response) {
                HttpResult result = parseResult(response);
                if (result.code == 1) {
                    result.result = type == null ? result.data : getGson().fromJson(result.data, type);
                }
                return result;
            }
        };
        request.url = url;
        request.requestId = requestId;
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        HttpManager.getInstance().sendRequest(request);
        request.execute(tag);
    }

    static class BrokeCallback extends HandlerCallback {

        BrokeCallback(Handler handler) {
            super(handler);
        }

        @Override
        public void onResponse(int requestId, Object response) {
            HttpResult result = (HttpResult) response;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(requestId, result.code, 0, result.code == 1 ? result.result : null));
            }
        }

        @Override
        public void onError(int requestId, HashMap<String, Object> error) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(requestId, -500, 0));
            }
        }
    }

    /**
     * 爆料详情（com.alnolor.yueyue.data.beans.BrokeNewsBean），结果消息 what 为 276；已删除时 obj 为 null、arg1 为 -1
     */
    public static void getBrokeNewsDetail(Handler handler, Context context, String broId) {
        sendBroke("/broke/detail", 276, com.alnolor.yueyue.data.beans.BrokeNewsBean.class, handler, context, "bro_id", broId);
    }

    /**
     * 爆料的评论（ArrayList&lt;CommentEntity&gt;，新的在前），结果消息 what 为 284
     */
    public static void getBrokeComments(Handler handler, Context context, int page, int size, String broId, String ruid) {
        sendBroke("/broke/comments", 284, new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.alnolor.yueyue.data.beans.BrokeNewsBean.CommentEntity>>() {
        }.getType(), handler, context, "bro_id", broId, "ruid", ruid, "page", page + "", "pageSize", size + "");
    }

    /**
     * 喜欢该爆料的人（FansListEntity），结果消息 what 为 293
     */
    public static void getBrokeFansNames(Handler handler, Context context, String broId) {
        sendBroke("/broke/fans", 293, com.alnolor.yueyue.data.beans.BrokeNewsBean.FansListEntity.class, handler, context, "bro_id", broId);
    }

    /**
     * 评论爆料，结果消息 what 为 282，obj 为新评论（CommentEntity）
     */
    public static void addBrokeComment(Handler handler, Context context, String ruid, String broId, String content) {
        sendBroke("/broke/comment_add", 282, com.alnolor.yueyue.data.beans.BrokeNewsBean.CommentEntity.class, handler, context,
                "ruid", ruid, "bro_id", broId, "content", content);
    }

    /**
     * 删除评论，结果消息 what 为 298，obj 为评论号
     */
    public static void deleteBrokeComment(Handler handler, Context context, String broId, String commentId, String ruid) {
        sendBroke("/broke/comment_delete", 298, null, handler, context, "bro_id", broId, "comment_id", commentId, "ruid", ruid);
    }

    /**
     * 删除自己的爆料，结果消息 what 为 280
     */
    public static void deleteBroke(Handler handler, Context context, String broId) {
        sendBroke("/broke/delete", 280, null, handler, context, "bro_id", broId);
    }

    /**
     * 记录联系了爆料发布者，结果消息 what 为 288
     */
    public static void recordBrokeChat(Handler handler, Context context, String broId) {
        sendBroke("/broke/chat", 288, null, handler, context, "bro_id", broId);
    }

    /**
     * 推荐的爆料标签，结果消息 what 为 278，obj 为 JSON 文本 [{title}]
     */
    public static void requestBrokeTags(Handler handler, Context context) {
        sendBroke("/broke/tags", 278, null, handler, context);
    }

    /**
     * 举报爆料（type 4）或评论（type 5），结果消息 what 为 299
     */
    public static void reportBroke(Handler handler, Context context, int type, String broId, String commentId, String ruid, String reason) {
        sendBroke("/broke/report", 299, null, handler, context, "type", type + "", "bro_id", broId,
                "comment_id", commentId, "ruid", ruid, "reason", reason);
    }

    /**
     * 上传一张爆料照片，结果消息 what 为 274，obj 为 com.alnolor.yueyue.data.beans.UploadBrokeNewsPhotoBean（extData 为本地路径），失败时为 null
     */
    public static void uploadBrokeNewsPhoto(final Handler handler, Context context, final String path) {
        HttpManager.getInstance().uploadFile("/broke/photo_upload", new HashMap<String, String>(), path, new HttpManager.LoadListener() {
            @Override
            public void onLoading(long current, long total, boolean finished) {
            }

            @Override
            public void onfinishLoading(String response) {
                com.alnolor.yueyue.data.beans.UploadBrokeNewsPhotoBean bean = null;
                HttpResult result = new BaseRequest().parseResult(response);
                if (result.code == 1) {
                    bean = new com.google.gson.Gson().fromJson(response, com.alnolor.yueyue.data.beans.UploadBrokeNewsPhotoBean.class);
                    bean.setExtData(path);
                }
                handler.sendMessage(handler.obtainMessage(274, bean));
            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(274);
            }
        });
    }

    /**
     * 发布爆料，结果消息 what 为 275；含敏感词时 obj 为 null、arg1 为 -11
     */
    public static void submitBrokeNews(Handler handler, Context context, com.alnolor.yueyue.data.beans.BrokeNewsBean bean) {
        sendBroke("/broke/submit", 275, null, handler, context, brokeParams(bean, false));
    }

    /**
     * 修改爆料，结果消息 what 为 279；含敏感词时 obj 为 null、arg1 为 -11
     */
    public static void updateBrokeNews(Handler handler, Context context, com.alnolor.yueyue.data.beans.BrokeNewsBean bean) {
        sendBroke("/broke/update", 279, null, handler, context, brokeParams(bean, true));
    }

    private static String[] brokeParams(com.alnolor.yueyue.data.beans.BrokeNewsBean bean, boolean update) {
        StringBuilder pids = new StringBuilder();
        for (com.alnolor.yueyue.data.beans.BrokeNewsBean.PhotoEntity photo : bean.getPhoto()) {
            if (pids.length() > 0) {
                pids.append(",");
            }
            pids.append(photo.getPid());
        }
        return new String[]{"content", bean.getContent(), "labels", new com.google.gson.Gson().toJson(bean.getLabels()),
                "pids", pids.toString(), "bro_id", update ? bean.getBro_id() : ""};
    }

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

    /**
     * 猜你喜欢：喜欢（type 1）或不喜欢（type 2）一个推荐用户，结果消息 257：data 为 {mate_status, m_uid, m_nick}，
     * mate_status 为 3 时双方相互喜欢
     */
    public static void requestLongIntCtx(long uid, int type, Context context, Handler handler) {
        send("/find/guess_like_mark", 257, handler, context, "uid", uid + "", "type", type + "");
    }

    /**
     * 我喜欢的人，结果消息 259：data 为 JSON 数组
     */
    public static void requestExtraCtx(Context context, Handler handler) {
        send("/find/like_list", 259, handler, context);
    }

    /**
     * 相互喜欢的人，结果消息 260：data 为 JSON 数组
     */
    public static void requestFinalCtx(Context context, Handler handler) {
        send("/find/match_list", 260, handler, context);
    }

    /**
     * 删除一个我喜欢的人，结果消息 261
     */
    public static void requestCtxLong(Context context, Handler handler, long uid) {
        send("/find/like_delete", 261, handler, context, "uid", uid + "");
    }

    /**
     * 好友关系网：从 start 起的一页好友，结果消息 243：obj 为 JSON 对象（值为好友），没有时为 "[]"
     */
    public static void getMapFriends(Context context, Handler handler, int start) {
        sendTo(new DataCallback(handler, 0, null), "/find/map_friends", 243, context,
                "uid", SessionCache.currentUser.uid + "", "start", start + "");
    }

    /**
     * 好友关系网：好友 uid 的好友，从 start 起五个，结果消息 244：obj 为 JSON 数组
     */
    public static void getFriendFriends(Context context, Handler handler, int start, String uid) {
        sendTo(new DataCallback(handler, 0, null), "/find/friend_friends", 244, context, "uid", uid, "start", start + "");
    }

    /**
     * 请好友 uid 介绍他的好友，完成后关闭加载框并提示
     */
    public static void requestUserFriends(final Context context, String uid) {
        send("/find/request_introduce", 245, new Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                com.alnolor.yueyue.utils.DialogUtils.dismissLoading(context);
                HttpResult result = (HttpResult) msg.obj;
                com.alnolor.yueyue.utils.ToastUtils.show(context,
                        result.code == 1 ? context.getString(com.alnolor.yueyue.R.string.request_introduce_sent) : result.message);
            }
        }, context, "uid", uid);
    }

    /**
     * 申请加入推荐的群，结果消息 173：obj 为 JSON {"result":2} 等待群主审核、3 已申请过，arg1 为群号
     */
    public static void sendFormRequest(int groupId, String uid, Handler handler, Context context) {
        sendTo(new DataCallback(handler, groupId, null), "/group_apply", 173, context,
                "group_id", groupId + "", "uid", uid);
    }

    // ---- 消息与群组 ----

    /**
     * 把结果转投到 Handler：成功时 obj 为解析出的对象（没有时为 data 文本），
     * 失败时 obj 为 fallback、arg1 为返回码（网络错误时为 0）
     */
    static class ResultCallback extends HandlerCallback {

        final Object fallback;

        ResultCallback(Handler handler, Object fallback) {
            super(handler);
            this.fallback = fallback;
        }

        @Override
        public void onResponse(int requestId, Object response) {
            HttpResult result = (HttpResult) response;
            if (handler != null) {
                if (result.code == 1) {
                    handler.sendMessage(handler.obtainMessage(requestId, result.result != null ? result.result : result.data));
                } else {
                    handler.sendMessage(handler.obtainMessage(requestId, result.code, 0, fallback));
                }
            }
        }

        @Override
        public void onError(int requestId, HashMap<String, Object> error) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(requestId, 0, 0, fallback));
            }
        }
    }

    /**
     * 聊天消息的发送结果：成功或被拒时 obj 为 ChatSendResponse（arg1 为 0），网络错误时 obj 为本地消息id（arg1 为错误号）
     */
    static class ChatSendCallback extends HandlerCallback {

        final long localId;

        ChatSendCallback(Handler handler, long localId) {
            super(handler);
            this.localId = localId;
        }

        @Override
        public void onResponse(int requestId, Object response) {
            HttpResult result = (HttpResult) response;
            ChatSendResponse sendResponse = null;
            if (result.code == 1) {
                sendResponse = new Gson().fromJson(result.data, ChatSendResponse.class);
            }
            if (sendResponse == null) {
                sendResponse = new ChatSendResponse();
            }
            sendResponse.state = result.code;
            sendResponse.retCode = result.message;
            sendResponse.localId = localId;
            handler.sendMessage(handler.obtainMessage(requestId, 0, 0, sendResponse));
        }

        @Override
        public void onError(int requestId, HashMap<String, Object> error) {
            handler.sendMessage(handler.obtainMessage(requestId, (Integer) error.get("error"), 0, localId));
        }
    }

    /**
     * 提示网络错误
     */
    public static void showNetworkError(Context context) {
        ToastUtils.show(context, context.getString(R.string.network_error));
    }

    /**
     * 聊天对象：群聊为 group_id，单聊为 oid
     */
    static void addChatTarget(HashMap<String, String> params, String oid, int groupId) {
        if (groupId > 0) {
            params.put("group_id", groupId + "");
        } else {
            params.put("oid", oid);
        }
    }

    /**
     * 会话列表（结果消息 189，obj 为列表的 JSON 文本）
     *
     * @param page 页码，从 1 开始
     * @param type 列表类型
     */
    public static void requestByIntString(int page, String type, Handler handler, Context context) {
        BaseRequest request = new BaseRequest(new ResultCallback(handler, null));
        request.url = "/chat/list";
        request.requestId = 189;
        request.addParam("page", page + "");
        request.addParam("type", type);
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    /**
     * 删除与某人的会话（结果消息 192）
     */
    public static void deleteChat(String oid, Handler handler, Context context) {
        send("/chat/delete", 192, handler, context, "oid", oid);
    }

    /**
     * 删除群聊会话
     */
    public static void deleteGroupChat(String groupId) {
        send("/chat/delete", 0, null, null, "group_id", groupId);
    }

    /**
     * 聊天对象的资料（结果消息 101，obj 为 UserInfoResponse，失败时其 profile 为 null）
     */
    public static void requestChatUserInfo(String uid, Handler handler, Context context) {
        BaseRequest request = new BaseRequest(new ResultCallback(handler, new UserInfoResponse())) {
            @Override
            public Object parse(String response) {
                HttpResult result = parseResult(response);
                if (result.code == 1) {
                    result.result = getGson().fromJson(result.data, UserInfoResponse.class);
                }
                return result;
            }
        };
        request.url = "/chat/user_info";
        request.requestId = 101;
        request.addParam("uid", uid);
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    /**
     * 发送文字类聊天消息（结果消息 134）
     *
     * @param groupId 群聊时为群id，单聊为 0
     * @param msgType 消息类型：0 文字，8 真心话，9 真心话回答
     * @param ext     附加内容（JSON），没有为空
     * @param localId 本地消息id，随结果带回
     */
    public static void sendChatMessage(String oid, int groupId, int msgType, String content, String ext, long localId,
                                       Handler handler, Context context) {
        BaseRequest request = new BaseRequest(new ChatSendCallback(handler, localId));
        request.url = "/chat/send";
        request.requestId = 134;
        addChatTarget(request.params, oid, groupId);
        request.addParam("msgtype", msgType + "");
        request.addParam("content", content);
        request.addParam("ext", ext);
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    /**
     * 上传并发送图片或语音消息（结果消息 193）
     *
     * @param msgType 3 图片，2 语音
     * @param length  语音时长（秒）
     */
    public static void postChatFile(String oid, int groupId, int msgType, int length, String path, long localId,
                                    Handler handler) {
        HashMap<String, String> params = new HashMap<>();
        addChatTarget(params, oid, groupId);
        params.put("msgtype", msgType + "");
        params.put("dur", length + "");
        upload("/chat/post", params, path, 193, new ChatSendCallback(handler, localId));
    }

    /**
     * 与某人的聊天记录（obj 为 ArrayList&lt;ChatItem&gt;），older 为 false 时取 iid 之后的新消息（结果消息 139），
     * 为 true 时取 iid 之前的一页历史（结果消息 196）
     */
    public static void requestChatMessages(String oid, int groupId, String iid, boolean older, Handler handler,
                                           Context context) {
        BaseRequest request = new BaseRequest(new ResultCallback(handler, null)) {
            @Override
            public Object parse(String response) {
                HttpResult result = parseResult(response);
                if (result.code == 1) {
                    result.result = getGson().fromJson(result.data, new TypeToken<ArrayList<ChatItem>>() {
                    }.getType());
                }
                return result;
            }
        };
        request.url = "/chat/messages";
        request.requestId = older ? 196 : 139;
        addChatTarget(request.params, oid, groupId);
        request.addParam(older ? "before" : "after", iid);
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    /**
     * 真心话题目（结果消息 266，obj 为 SincereWordsBean），取到的题目存入本地
     *
     * @param page 页码，从 0 开始
     */
    public static void requestCtxIntOnce(Context context, Handler handler, int page) {
        BaseRequest request = new BaseRequest(new ResultCallback(handler, null)) {
            @Override
            public Object parse(String response) {
                HttpResult result = parseResult(response);
                if (result.code == 1) {
                    SincereWordsBean words = getGson().fromJson(result.data, SincereWordsBean.class);
                    ArrayList<SincereWordsBean.SwordEntity> saved = UserManager.getSincereWords();
                    saved.removeAll(words.getSword());
                    saved.addAll(words.getSword());
                    UserManager.saveSincereWords(saved);
                    result.result = words;
                }
                return result;
            }
        };
        request.url = "/chat/sincere_words";
        request.requestId = 266;
        request.addParam("page", page + "");
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    /**
     * 保存收听语音的方式（0 扬声器，1 听筒），成功为消息 223（obj 为新方式），失败为 224（obj 为原方式）
     */
    public static void setShield(final Handler handler, Context context, final int shield) {
        BaseRequest request = new BaseRequest(new HandlerCallback(handler) {
            @Override
            public void onResponse(int requestId, Object response) {
                boolean ok = ((HttpResult) response).code == 1;
                handler.sendMessage(handler.obtainMessage(ok ? 223 : 224, ok ? shield : 1 - shield));
            }

            @Override
            public void onError(int requestId, HashMap<String, Object> error) {
                handler.sendMessage(handler.obtainMessage(224, 1 - shield));
            }
        });
        request.url = "/chat/shield";
        request.requestId = 223;
        request.addParam("shield", shield + "");
        HttpManager.getInstance().sendRequest(request);
        request.execute(context);
    }

    // 群组与系统消息

    /**
     * 系统消息列表（结果消息 163，obj 为 HttpResult，data 为消息的 JSON 数组）
     *
     * @param type  消息类别，"sys" 为系统消息
     * @param page  页码，从 1 开始
     * @param read  0 为未读的消息，1 为已读的消息
     * @param nums  每页条数
     * @param order 1 为新的在前
     * @param since 只要这个时间（秒）之后的消息，0 为全部
     */
    public static void requestWithFiveInts(String type, int page, int read, int nums, int order, int since,
                                           Handler handler, Context context) {
        send("/system/messages", 163, handler, context, "type", type, "page", page + "", "read", read + "",
                "nums", nums + "", "order", order + "", "since", since + "");
    }

    /**
     * 同意（agree 为 1）或婉拒别人对爆料的认领：同意为消息 294（obj 为 EventBean，带爆料与消息id），
     * 婉拒为消息 296（obj 为消息id），失败时 obj 为 null
     */
    public static void requestClaim(final String iid, final String broId, final int agree, final Handler handler,
                                    Context context) {
        sendTo(new HandlerCallback(handler) {
            @Override
            public void onResponse(int requestId, Object response) {
                Object obj = null;
                if (((HttpResult) response).code == 1) {
                    EventBean bean = new EventBean();
                    bean.setBroId(broId);
                    bean.setMsgId(iid);
                    obj = agree == 1 ? bean : iid;
                }
                handler.sendMessage(handler.obtainMessage(requestId, obj));
            }

            @Override
            public void onError(int requestId, HashMap<String, Object> error) {
                handler.sendMessage(handler.obtainMessage(requestId));
            }
        }, "/system/claim", agree == 1 ? 294 : 296, context, "iid", iid, "bro_id", broId, "agree", agree + "");
    }

    /**
     * 群主同意入群申请（结果为 206，HttpResult）
     */
    public static void acceptGroupApply(String groupId, long uid, HttpManager.RequestCallback callback, Context context) {
        sendTo(callback, "/group/accept_apply", 206, context, "group_id", groupId, "uid", uid + "");
    }

    /**
     * 自己所在的群（结果消息 172，obj 为群的 JSON 数组文本，失败时为 null）
     */
    public static void requestByString(String uid, Handler handler, Context context) {
        sendTo(new ResultCallback(handler, null), "/group/mine", 172, context, "uid", uid);
    }

    /**
     * 群资料与自己的群设置（结果消息 174，obj 为 HttpResult，data 为群的 JSON）
     */
    public static void requestByInt(int groupId, Handler handler, Context context) {
        send("/group/info", 174, handler, context, "group_id", groupId + "");
    }

    /**
     * 修改自己在群里的一项设置：status、show 或 shownick（结果消息 175，obj 为 HttpResult，data 为自己的群设置）
     */
    public static void requestGroupSetting(int groupId, String name, int value, Handler handler, Context context) {
        send("/group/setting", 175, handler, context, "group_id", groupId + "", "name", name, "value", value + "");
    }

    /**
     * 修改群名称（结果消息 212）
     */
    public static void requestStringPairCtx(String groupId, String name, Handler handler, Context context) {
        send("/group/rename", 212, handler, context, "group_id", groupId, "name", name);
    }

    /**
     * 上传群头像并用选中的好友建群（结果消息 171，obj 为 HttpResult，data 为 {group_id, logo}）
     *
     * @param members 好友的用户号，逗号分隔
     */
    public static void createGroup(String path, String name, String members, final Handler handler, Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_name", name);
        params.put("members", members);
        upload("/group/create", params, path, 171, new HandlerCallback(handler));
    }

    /**
     * 请选中的好友帮忙介绍对象（结果消息 170，obj 为 HttpResult）
     */
    public static void sendHelpRequest(ArrayList<ManageFriendsBean> friends, Context context, Handler handler) {
        StringBuilder uids = new StringBuilder();
        for (ManageFriendsBean friend : friends) {
            uids.append(uids.length() > 0 ? "," : "").append(friend.getUid());
        }
        send("/marriage/help", 170, handler, context, "uids", uids.toString());
    }

    // ---- 个人中心 ----

    /**
     * 加好友：对方允许直接添加时成为好友（data.friend 为 1），否则发出邀请（0），结果消息 what 为 115
     */
    public static void requestAddFriend(String token, long uid, Handler handler, Context context) {
        send("/profile/add_friend", 115, handler, context, "token", token, "uid", uid + "");
    }

    /**
     * 删除好友，结果消息 what 为 142
     */
    public static void requestDeleteFriend(long uid, Context context, Handler handler) {
        send("/profile/delete_friend", 142, handler, context, "uid", uid + "");
    }

    /**
     * 拉黑（block 为 1）或取消拉黑（0），结果消息 what 为 143
     */
    public static void requestBlockUser(long uid, int block, Context context, Handler handler) {
        send("/profile/block", 143, handler, context, "uid", uid + "", "block", block + "");
    }

    /**
     * 举报用户，结果消息 what 为 144
     */
    public static void requestReportUser(long uid, Context context, Handler handler) {
        send("/profile/report", 144, handler, context, "uid", uid + "");
    }

    /**
     * 设置好友备注，结果消息 what 为 139，data 为保存的备注
     */
    public static void requestSetRemark(Context context, String uid, String remark, Handler handler) {
        send("/profile/remark", 139, handler, context, "uid", uid, "remark", remark);
    }

    /**
     * 共同好友（type 为 1 时为对方的好友），sex：0 女，1 男，2 不限；marriage：1 单身，0 不限；结果消息 what 为 141
     */
    public static void requestSameFriends(long uid, int type, int sex, int marriage, Context context, Handler handler) {
        send("/profile/same_friends", 141, handler, context, "uid", uid + "", "type", type + "",
                "sex", sex + "", "marriage", marriage + "");
    }

    /**
     * 用户的标签 [{tid,title,bind,oper}]，结果消息 what 为 138
     */
    public static void requestUserTags(String uid, Context context, Handler handler) {
        send("/profile/user_tags", 138, handler, context, "uid", uid);
    }

    /**
     * 系统推荐的标签 [{tid,title}]，结果消息 what 为 228
     */
    public static void requestSystemTags(Context context, Handler handler) {
        send("/profile/system_tags", 228, handler, context);
    }

    /**
     * 给用户贴标签，结果消息 what 为 135：data 为 {tid,title,oper}，标签已存在时为 "-1"；code -2 为含敏感词
     */
    public static void requestAddTag(Context context, String uid, String title, Handler handler) {
        send("/profile/add_tag", 135, handler, context, "uid", uid, "title", title);
    }

    /**
     * 赞或取消赞用户的标签，结果消息 what 为 137：data 为 {tid,bind,oper}
     */
    public static void requestPairWithContext(Context context, String uid, String tid, Handler handler) {
        send("/profile/like_tag", 137, handler, context, "uid", uid, "tid", tid);
    }

    /**
     * 我的标签消息（按页），结果消息 what 为 235
     */
    public static void requestTagMessages(int page, Context context, Handler handler) {
        send("/profile/tag_messages", 235, handler, context, "page", page + "");
    }

    /**
     * 删除一条标签消息，结果消息 what 为 236
     */
    public static void requestPairIntCtx(String tid, String id, int type, Context context, Handler handler) {
        send("/profile/delete_tag_message", 236, handler, context, "tid", tid, "id", id, "type", type + "");
    }

    /**
     * 影响力与好友排名，结果消息 what 为 240
     */
    public static void requestByLongCtx(long uid, Context context, Handler handler) {
        send("/profile/influence", 240, handler, context, "uid", uid + "");
    }

    /**
     * 保存个性签名，结果消息 what 为 102
     */
    public static void requestSaveSigner(String signer, Context context, Handler handler) {
        send(com.alnolor.yueyue.config.ApiUrls.UPDATE_USER_INFO, 102, handler, context, "fields", fieldsJson("signer", signer));
    }

    /**
     * 保存一项资料，结果消息 what 为 242，data 为新的影响力 {influence}
     */
    public static void requestSaveDetail(String key, String value, Context context, Handler handler) {
        send(com.alnolor.yueyue.config.ApiUrls.UPDATE_USER_INFO, 242, handler, context, "fields", fieldsJson(key, value));
    }

    private static String fieldsJson(String key, String value) {
        com.google.gson.JsonObject fields = new com.google.gson.JsonObject();
        fields.addProperty("uid", SessionCache.currentUser.uid + "");
        fields.addProperty(key, value);
        return fields.toString();
    }

    /**
     * 用户相册的第一页照片，结果消息 what 为 111
     */
    public static void requestUserPhotos(long uid, Context context, Handler handler) {
        send(com.alnolor.yueyue.config.ApiUrls.COMMENT_PAGE, 111, handler, context, "uid", uid + "", "pid", "0", "pageSize", "32");
    }

    /**
     * 赞过照片的用户，结果消息 what 为 124
     */
    public static void requestLikeUsers(long uid, String pid, int start, int count, Context context, Handler handler) {
        send("/profile/photo_like_users", 124, handler, context, "uid", uid + "", "pid", pid,
                "start", start + "", "count", count + "");
    }

    /**
     * 用户收到的评论，结果消息 what 为 145
     */
    public static void requestUserComments(long uid, Context context, Handler handler) {
        send("/profile/user_comments", 145, handler, context, "uid", uid + "");
    }

    /**
     * 删除收到的评论，items 为 "uid:ctime" 以逗号分隔，结果消息 what 为 146
     */
    public static void requestDeleteComments(String items, Context context, Handler handler) {
        send("/profile/delete_comments", 146, handler, context, "items", items);
    }

    /**
     * 给用户写评论（anonymous 为 1 时匿名），结果消息 what 为 147
     */
    public static void requestAddComment(long uid, String content, int anonymous, Context context, Handler handler) {
        send("/profile/add_comment", 147, handler, context, "uid", uid + "", "content", content,
                "anonymous", anonymous + "");
    }

    /**
     * 婚姻信息的上传状态 {status}，结果消息 what 为 126
     */
    public static void requestCtxOnly(Context context, Handler handler) {
        send("/profile/marriage_status", 126, handler, context);
    }

    // ---- 设置 ----

    /**
     * 黑名单，结果消息 271：data 为拉黑的用户（SortInfoBean）的数组
     */
    public static void requestBlackList(Handler handler, Context context) {
        send("/profile/blacklist", 271, handler, context);
    }

    /**
     * 隐私开关，结果消息 272：data 为开关（PrivacyInfoBean）的数组
     */
    public static void requestPrivacy(Handler handler, Context context) {
        send("/profile/privacy", 272, handler, context);
    }

    /**
     * 保存一个隐私开关（status 1 开，0 关），结果同 requestPrivacy
     */
    public static void requestSavePrivacy(String id, int status, Handler handler, Context context) {
        send("/profile/privacy/save", 272, handler, context, "id", id, "status", status + "");
    }

    /**
     * 已绑定的第三方平台，结果消息 270：data 为平台类型的数组
     */
    public static void requestBindings(Handler handler, Context context) {
        send("/setting/bindings", 270, handler, context);
    }

    /**
     * 绑定第三方平台账号，结果同 requestBindings
     */
    public static void requestBind(int openType, String openId, Handler handler, Context context) {
        send("/setting/bind", 270, handler, context, "open_type", openType + "", "open_id", openId);
    }

    /**
     * 解除绑定，结果同 requestBindings
     */
    public static void requestUnbind(int openType, Handler handler, Context context) {
        send("/setting/unbind", 270, handler, context, "open_type", openType + "");
    }
}
