/*
 * Result whose only added field is the text string.
 */
package com.alnolor.yueyue.push.payload;

import com.alnolor.j_libs.http.result.HttpResult;

/**
 * 文本内容的消息
 */
public class TextPayload extends HttpResult {
    public String text;
}
