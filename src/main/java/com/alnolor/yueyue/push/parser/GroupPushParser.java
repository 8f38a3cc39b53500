/*
 * Builds a group chat message from the push, adding group_id to the usual nick, uid, time, type,
 * count, text and avatar fields, then broadcasts ACTION_PUSH_MESSAGE and returns itself.
 */
package com.alnolor.yueyue.push.parser;

import android.content.Intent;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.JsonFieldUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/** 
 * 群组聊天
 */ 
public class GroupPushParser extends BasePushParser {
    @Override
    public PushParser parse(JSONObject json) {
        message = new PushMsgInfo();
        message.cmd = json.optInt("cmd");
        message.nick = JsonFieldUtils.getString(json, "nick");
        message.uid = json.optLong("uid");
        // group_id reads as 0 when absent, so a push without a group gives 0 rather than an error.
        message.groupId = json.optInt("group_id");
        message.time = json.optLong("timer");
        message.pushType = JsonFieldUtils.getString(json, "pushtype");
        int msgcount = json.optInt("msgcount", 0);

        String text = json.optString("description");
        message.contentText = text;
        message.msgCount = msgcount;
       

        message.showIcon = JsonFieldUtils.getString(json, "avatars");

        // The plain intent only signals arrival; no group id or other field travels with it.
        Intent intent = new Intent();
        intent.setAction(ActionConstants.ACTION_PUSH_MESSAGE);
        StringUtils2.broadcast(intent);

        return this;

    }
}
