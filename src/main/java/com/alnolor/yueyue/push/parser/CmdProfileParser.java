package com.alnolor.yueyue.push.parser;

import android.content.Intent;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.utils.JsonFieldUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

public class CmdProfileParser extends BasePushParser {

	@Override
	public PushParser parse(JSONObject json) {
		msg = new PushMsgInfo();
		msg.cmd = json.optInt("cmd");
		msg.nick = JsonFieldUtils.getString(json, "nick");
		msg.uid = json.optLong("uid");
		msg.time = json.optLong("timer");
		msg.pushType = JsonFieldUtils.getString(json, "pushtype");
		int unreadMessage = json.optInt("msgcount", 0);
		msg.contentText = json.optString("description");
		msg.msgCount = unreadMessage;
		msg.showIcon = JsonFieldUtils.getString(json, "avatars");
		// 通知界面刷新
		Intent intent = new Intent();
		intent.setAction(ActionConstants.ACTION_PROFILE_PUSH);
		StringUtils2.broadcast(intent);
		return this;
	}

}
