package com.alnolor.yueyue.request;

import android.os.Handler;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.session.SessionCache;

/**
 * 通讯录上传成功时记下已上传，再把结果交给界面
 */
class UploadContactsCallback extends ApiRequests.HandlerCallback {

    UploadContactsCallback(Handler handler) {
        super(handler);
    }

    @Override
    public void onResponse(int requestId, Object response) {
        if (((HttpResult) response).code == 1) {
            SessionCache.currentUser.contactUploadState = 1;
        }
        super.onResponse(requestId, response);
    }
}
