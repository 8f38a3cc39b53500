/*
 * Result holding text, title, kind and time; text starts as an empty string rather than null.
 */
package com.alnolor.yueyue.push.payload;

import com.alnolor.j_libs.http.result.HttpResult;

public class GroupPayload extends HttpResult {
    public String text = "";
    public String title;
    public int kind;
    public long time;
}
