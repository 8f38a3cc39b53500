/*
 * Turns a photo-praise push into a PushMsgInfo and always returns this parser. Nick, push type and
 * avatars are read through JsonFieldUtils, and the numbers are read through org.json's opt
 * methods.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.JsonFieldUtils;

import org.json.JSONObject;

/**
 * 点赞通知
 */
public class PraisePhotoMessage extends BasePushParser{
    @Override
    public PushParser parse(JSONObject jsonObject) {
        message = new PushMsgInfo();
        message.cmd = jsonObject.optInt("cmd");
        message.nick = JsonFieldUtils.getString(jsonObject, "nick");
        message.uid = jsonObject.optLong("uid");
        message.time = jsonObject.optLong("timer");
        message.pushType = JsonFieldUtils.getString(jsonObject, "pushtype");
        // An absent "msgcount" gives 0.
        int msgCount = jsonObject.optInt("msgcount", 0);
        // The text comes from the praise_your_photo resource rather than from the push, so every
        // praise push shows the same wording.
        message.contentText = J_Application.instance.getString(R.string.praise_your_photo);
        message.msgCount = msgCount;
        // The "avatars" value becomes the icon shown with the notice.
        message.showIcon = JsonFieldUtils.getString(jsonObject, "avatars");
        return this;
    }
}
