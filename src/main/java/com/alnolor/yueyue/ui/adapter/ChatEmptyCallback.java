/*
 * A RequestCallback whose three handlers, for success, failure and progress, all return without
 * doing anything. It serves ChatAdapter calls that need no reply.
 */
package com.alnolor.yueyue.ui.adapter;

import com.alnolor.j_libs.managers.RequestCallback;

class ChatEmptyCallback implements RequestCallback {
    final ChatAdapter adapter;

    ChatEmptyCallback(ChatAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, Exception ex) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
