/*
 * Requests comments for a uid and pid with a page size, and passes the library's parsed result
 * through unchanged.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;

public class CommentPageRequest extends BaseRequest {


    public CommentPageRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.COMMENT_PAGE;
        this.requestId = 111;
    }

    public BaseRequest requestComments(long uid, String pid, int pageSize) {
        // Numbers become strings through concatenation because addParam takes String values; only
        // a size is sent, not a page number.
        addParam("uid", uid + "");
        addParam("pid",pid);
        addParam("pageSize", pageSize + "");

        HttpManager.getInstance().sendRequest(this);

        return this;
    }

    @Override
    public Object parse(String response) {

        return parseResult(response);
    }
}
