/*
 * Builds an error message from a socket push, using data.msg as its text when that is present.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/** 
 * socket 错误
 */ 
public class SocketErrorParser extends BasePushParser {

    @Override
    public PushParser parse(JSONObject json) {
        message = new PushMsgInfo();
        message.cmd = json.optInt("cmd");
        // Example: {"data":{"msg":"x"}} gives "x", while a missing data, a data given as a string,
        // or an object without msg falls back to the fixed failure text.
        if (json.has("data") && !StringUtils2.isEmpty(json.optString("data")) && json.optJSONObject("data") != null && json.optJSONObject("data").has("msg")) {
            message.contentText = json.optJSONObject("data").optString("msg");
        } else {
            message.contentText = "socket连接失败";
        }

        return this;
    }
}
