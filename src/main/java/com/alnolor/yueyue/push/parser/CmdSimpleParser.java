/*
 * Reads only cmd and from out of the push JSON into a fresh PushMsgInfo and returns itself.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;

import org.json.JSONObject;

public class CmdSimpleParser extends BasePushParser {

	@Override
	public PushParser parse(JSONObject json) {
		message = new PushMsgInfo();
		message.cmd = json.optInt("cmd");
		message.from = json.optLong("from");
		return this;
	}

}
