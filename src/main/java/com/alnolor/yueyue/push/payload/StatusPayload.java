/*
 * Plain holder for code, name, url, value and index; unlike the other payloads, it does not extend
 * HttpResult.
 */
package com.alnolor.yueyue.push.payload;

public class StatusPayload {
    public int code;
    public String name;
    public String url;
    public String value;
    public int index;
}
