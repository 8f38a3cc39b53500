package com.alnolor.j_libs.http.request;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 请求基类：地址、参数、请求号与回调，由 HttpManager.sendRequest 发出，
 * 响应在后台线程由 parse 解析后回调到主线程
 */
public class BaseRequest {

    private static final Gson GSON = new Gson();

    /**
     * 回调
     */
    public HttpManager.RequestCallback listener;

    /**
     * 请求号，回调时原样带回
     */
    public int requestId;

    /**
     * 请求地址（相对服务器地址）
     */
    public String url;

    /**
     * 请求方式，默认 POST
     */
    public String method = "POST";

    /**
     * 请求标签，用于取消
     */
    public Object tag;

    /**
     * 聊天列表号，出错时带回
     */
    public int chatTableId;

    /**
     * 表单参数
     */
    public final HashMap<String, String> params = new HashMap<>();

    /**
     * 已发出的网络请求
     */
    public com.android.volley.Request<?> pending;

    public BaseRequest() {
    }

    public BaseRequest(HttpManager.RequestCallback listener) {
        this.listener = listener;
    }

    public void setCallback(HttpManager.RequestCallback listener) {
        this.listener = listener;
    }

    public void addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /**
     * 给已发出的请求打上标签（页面、碎片等），页面退出时可按标签取消
     */
    public BaseRequest execute(Object tag) {
        this.tag = tag;
        if (pending != null) {
            pending.setTag(tag);
        }
        return this;
    }

    /**
     * 解析响应，子类按需覆盖
     */
    public Object parse(String response) throws JSONException {
        return parseResult(response);
    }

    /**
     * 解析返回结构 {"retcode":..,"retmean":..,"data":..}
     */
    public HttpResult parseResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            HttpResult result = new HttpResult();
            result.code = json.optInt("retcode");
            result.message = json.optString("retmean");
            Object data = json.opt("data");
            result.data = (data == null || data == JSONObject.NULL) ? null : data.toString();
            return result;
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad response: " + response, e);
        }
    }

    public Gson getGson() {
        return GSON;
    }
}
