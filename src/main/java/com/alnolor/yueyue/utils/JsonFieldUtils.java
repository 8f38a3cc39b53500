package com.alnolor.yueyue.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 JSON 字段，缺失时返回空值而不抛异常
 */
public class JsonFieldUtils {

    public static String getString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /**
     * 取对象字段；字段是 JSON 文本时先解析
     */
    public static JSONObject getObjectField(JSONObject json, String key) {
        if (json == null) {
            return new JSONObject();
        }
        JSONObject obj = json.optJSONObject(key);
        if (obj != null) {
            return obj;
        }
        try {
            return new JSONObject(json.optString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
