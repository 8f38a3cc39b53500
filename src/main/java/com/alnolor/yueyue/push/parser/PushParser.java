/*
 * Root type for push parsers: parse takes the push JSON and returns the parser holding the result,
 * or null when subclasses produce nothing.
 */
package com.alnolor.yueyue.push.parser;

import java.io.Serializable;

import org.json.JSONObject;

/** 
 * 对推送消息解析的基类
 */ 
public abstract class PushParser implements Serializable {
    private static final long serialVersionUID = 113L;

    public abstract PushParser parse(JSONObject json);
}
