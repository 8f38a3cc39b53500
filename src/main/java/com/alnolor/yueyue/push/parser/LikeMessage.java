/*
 * Builds a PushMsgInfo for a "someone liked you" push, including the sender's uid, nick, push type
 * and unread count. When the push has no description, it makes one from the nick.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/**
 * 有人喜欢了你
 */
public class LikeMessage extends BasePushParser {
    @Override
    public PushParser parse(JSONObject jsonObject) {
        message = new PushMsgInfo();
        message.cmd = jsonObject.optInt("cmd");
        message.uid = jsonObject.optLong("uid");
        message.nick = jsonObject.optString("nick");
        message.time = jsonObject.optInt("timer");
        message.pushType = jsonObject.optString("pushtype");
        message.contentText = jsonObject.optString("description");
        message.msgCount = jsonObject.optInt("msgcount");
        // org.json's optString gives an empty string for a missing key, so a push without
        // "description" and with nick "A" gets "A在猜你喜欢中喜欢了你".
        if(StringUtils2.isEmpty(message.contentText)){
            message.contentText = message.nick + "在猜你喜欢中喜欢了你";
        }
        return this;
    }
}
