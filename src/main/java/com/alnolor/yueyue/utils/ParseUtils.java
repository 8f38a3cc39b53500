package com.alnolor.yueyue.utils;

import org.json.JSONObject;

/**
 * 解析接口返回的数据
 */
public class ParseUtils {

    /**
     * 取返回数据中的影响力 {"influence":n}
     */
    public static int parseInfluence(String data) {
        int influence = 0;
        try {
            influence = new JSONObject(data).optInt("influence");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return influence;
    }
}
