/*
 * Parses a comment push into a new message, filling in a default text when no description is
 * given. For cmd 333 it also posts an event that opens the comment dialog with the sender's nick
 * and uid. It then starts a ProfileLoader whose CommentCallback later updates this message's count
 * and posts it, and returns itself without waiting.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ProfileLoader;
import com.alnolor.yueyue.utils.JsonFieldUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** 
 * 评论
 */ 
public class CommentPushParser extends BasePushParser {

    @Override
    public PushParser parse(JSONObject json) {
        message = new PushMsgInfo();
        message.cmd = json.optInt("cmd");
        message.uid = json.optLong("uid");
        message.msgCount = json.optInt("msgcount");
        message.nick = json.optString("nick");
      
        message.time = json.optLong("timer");
        message.pushType = json.optString("pushtype");
        message.contentText = JsonFieldUtils.getString(json, "description");
        if (StringUtils2.isEmpty(message.contentText)) {
            // Example: with msgcount 3 and no description, the text becomes "您的爆料有3条新评论".
            message.contentText = "您的爆料有" + message.msgCount + "条新评论";
        }
        if (message.cmd == 333) {
            //爆料评论提醒窗口
            EventBean eventBean = new EventBean();

            eventBean.setEventId(R.id.eventbus_show_broke_comment_dialog);
            eventBean.setName(message.nick);
            eventBean.setUid(message.uid);
            EventBus.getDefault().post(new EventMessage(eventBean));
        }

        // Started after message is built, because the callback reads and changes this same message
        // object.
        new ProfileLoader(new CommentCallback(this)).execute();

        return this;
    }
}
