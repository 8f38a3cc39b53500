/*
 * Reads an influence-value notice (command, content, amount, type, time) into a new PushMsgInfo.
 * It returns this parser, or null when StringUtils2.canShowMessage() is false.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/**
 * 获得了影响值
 */
public class InfluenceMessage extends BasePushParser {
    @Override

    public PushParser parse(JSONObject jsonObject) {
        message = new PushMsgInfo();
        message.cmd = jsonObject.optInt("cmd");
        message.contentText = jsonObject.optString("content");
        message.influence = jsonObject.optInt("influence");
        message.type = jsonObject.optInt("type");
        message.time = jsonObject.optLong("timer");
        // The check runs after the fields are filled, so a null return still leaves message
        // populated on this object.
        if(!StringUtils2.canShowMessage()){
            return null;
        }
        return this;
    }
}
