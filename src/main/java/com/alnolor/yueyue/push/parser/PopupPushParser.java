/*
 * Captures a text-only popup push: cmd, content, popup text and timer. It yields itself only when
 * StringUtils2.canShowMessage() returns true, and null otherwise.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/** 
 * 只会提示文本
 */ 
public class PopupPushParser extends BasePushParser {

    @Override
    public PushParser parse(JSONObject json) {
        message = new PushMsgInfo();
        message.cmd = json.optInt("cmd");
        message.contentText = json.optString("content");
        message.popContent = json.optString("popcontent");
        message.time = json.optLong("timer");

        return StringUtils2.canShowMessage() ? this : null;
    }
}
