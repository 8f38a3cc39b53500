/*
 * Copies a friend push's command, nick, sender, fid, time and push type into a fresh PushMsgInfo,
 * then starts a ProfileLoader. The loader is handed a PushCallback wrapping this parser, so the
 * parsed message travels on through that callback.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.request.ProfileLoader;

import org.json.JSONObject;

public class FriendPushMessage extends BasePushParser {
    @Override
    public PushParser parse(JSONObject jsonObject) {
        message = new PushMsgInfo();
        message.cmd = jsonObject.optInt("cmd");
        message.nick = jsonObject.optString("nick");
        message.from = jsonObject.optLong("from");
        message.fid = jsonObject.optLong("fid");
        message.time = jsonObject.optLong("timer");
        message.pushType = jsonObject.optString("pushtype");
        // 请求完成后由回调抛出事件
        new ProfileLoader(new PushCallback(this)).execute();
        // Returns right after starting the request, without waiting for the profile load to
        // finish.
        return this;
    }
}
