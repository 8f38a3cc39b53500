/*
 * Turns a profile push JSON object into a fresh PushMsgInfo held in the inherited message field,
 * reading the time from the "timer" key and the icon from "avatars". It then broadcasts
 * ACTION_PROFILE_PUSH so listening screens refresh, and returns itself.
 */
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
		message = new PushMsgInfo();
		message.cmd = json.optInt("cmd");
		message.nick = JsonFieldUtils.getString(json, "nick");
		message.uid = json.optLong("uid");
		message.time = json.optLong("timer");
		message.pushType = JsonFieldUtils.getString(json, "pushtype");
		// msgcount falls back to 0 when the key is absent.
		int unreadMessage = json.optInt("msgcount", 0);
		message.contentText = json.optString("description");
		message.msgCount = unreadMessage;
		message.showIcon = JsonFieldUtils.getString(json, "avatars");
		// 通知界面刷新
		Intent intent = new Intent();
		intent.setAction(ActionConstants.ACTION_PROFILE_PUSH);
		StringUtils2.broadcast(intent);
		return this;
	}

}
