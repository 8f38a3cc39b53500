/*
 * Adds the message field that most subclasses fill in parse and that callers read afterwards.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.data.beans.push.PushMsgInfo;

/** 
 * 对json中的cmd解析的基类
 */ 
public abstract class BasePushParser extends PushParser {

    public PushMsgInfo message;
}
