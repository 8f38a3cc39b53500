/*
 * Result type whose payload is a single PhotoFeedInfo in bean, next to the inherited HttpResult
 * fields.
 */
package com.alnolor.yueyue.push.payload;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;

/**
 * 解析bean的payload
 */
public class BeanPayload extends HttpResult {
    public PhotoFeedInfo bean;
}
