/*
 * Extends HttpResult with title, text and kind, which stay null or 0 until they are set.
 */
package com.alnolor.yueyue.push.payload;

import com.alnolor.j_libs.http.result.HttpResult;

/**
 * 带title的Payload
 */
public class TitledPayload extends HttpResult {
    public String title;
    public String text;
    public int kind;
}
