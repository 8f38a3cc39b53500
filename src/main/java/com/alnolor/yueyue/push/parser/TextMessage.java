/*
 * Reads a plain text push's command, content and time into a PushMsgInfo. It returns this parser,
 * or null when StringUtils2.canShowMessage() says messages may not be shown.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/**
 * 文本消息
 */
public class TextMessage extends BasePushParser{
    @Override
    public PushParser parse(JSONObject jsonObject) {
        message = new PushMsgInfo();
        message.cmd = jsonObject.optInt("cmd");
        message.contentText = jsonObject.optString("content");
        message.time = jsonObject.optLong("timer");
        // Fields are filled before this check, so a suppressed push still leaves message set.
        if(!StringUtils2.canShowMessage()){
            return null;
        }
        return this;
    }

}
