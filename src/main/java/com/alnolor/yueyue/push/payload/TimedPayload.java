/*
 * Extends HttpResult with title, content, kind, level and a long time value.
 */
package com.alnolor.yueyue.push.payload;

import com.alnolor.j_libs.http.result.HttpResult;

/** 
 * 带title和content以及time的Payload 
 */ 
public class TimedPayload extends HttpResult {
    public String title;
    public String content;
    public int kind;
    public int level;
    public long time;
}
