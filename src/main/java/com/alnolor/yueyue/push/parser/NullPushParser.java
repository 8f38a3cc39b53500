/*
 * Ignores its input and always returns null, so it yields no message.
 */
package com.alnolor.yueyue.push.parser;

import org.json.JSONObject;

public class NullPushParser extends PushParser {
    @Override
    public PushParser parse(JSONObject json) {
        return null;
    }
}
