/*
 * Result carrying a PhotoFeedInfo in bean, plus a count and a label.
 */
package com.alnolor.yueyue.push.payload;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;

public class ObjectPayload extends HttpResult {
    public PhotoFeedInfo bean;
    public int count;
    public String label;
}
