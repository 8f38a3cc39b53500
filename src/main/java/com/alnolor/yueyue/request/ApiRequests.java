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

    // ---- 消息与群组 ----

    // ---- 个人中心 ----

    // ---- 设置 ----
}
