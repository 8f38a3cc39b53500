/*
 * Handles pushes with no usable content: parse ignores the JSON and always returns null.
 */
package com.alnolor.yueyue.push.parser;

import org.json.JSONObject;

/**
 * 空消息
 */
public class EmptyMessage extends PushParser{

    @Override
    public PushParser parse(JSONObject jsonObject) {
        return null;
    }
}
