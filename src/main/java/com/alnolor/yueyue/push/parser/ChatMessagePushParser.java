/*
 * Maps a chat push into a new PushMsgInfo, including the love, mode and sex values that the other
 * parsers here leave unset, then sends an ACTION_PUSH_MESSAGE broadcast and returns itself with
 * message filled.
 */
package com.alnolor.yueyue.push.parser;

import android.content.Intent;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.JsonFieldUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/** 
 * 未读数
 */ 
public class ChatMessagePushParser extends BasePushParser {

    @Override
    public PushParser parse(JSONObject json) {
        message = new PushMsgInfo();
        message.cmd = json.optInt("cmd");
        message.nick = JsonFieldUtils.getString(json, "nick");
        message.uid = json.optLong("uid");
        message.time = json.optLong("timer");
        message.pushType = JsonFieldUtils.getString(json, "pushtype");
        int msgCount = json.optInt("msgcount", 0);
        String text = json.optString("description");
        message.contentText = text;
        message.msgCount = msgCount;
        message.showIcon = JsonFieldUtils.getString(json, "avatars");
        // love defaults to 1, not 0, when the key is absent or not a number; mode and sex default
        // to 0.
        message.love = json.optInt("love", 1);
        message.mode = json.optInt("mode");
        message.sex = json.optInt("sex");

        // The bare intent only signals that a push arrived; receivers get none of these fields
        // from it.
        Intent intent = new Intent();
        intent.setAction(ActionConstants.ACTION_PUSH_MESSAGE);
        StringUtils2.broadcast(intent);
        return this;
    }
}
