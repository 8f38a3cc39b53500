/*
 * Keeps a push's cmd number and its "data" string without further decoding. parse delegates to
 * parseBody, which returns the RawMessage type so callers can read both fields.
 */
package com.alnolor.yueyue.push.parser;

import org.json.JSONObject;

public class RawMessage extends PushParser {
    public int cmd;
    public String data;

    @Override
    public PushParser parse(JSONObject jsonObject){
        return parseBody(jsonObject);
    }
    public RawMessage parseBody(JSONObject jsonObject) {
        cmd = jsonObject.optInt("cmd");
        data = jsonObject.optString("data");
        return this;
    }
}
