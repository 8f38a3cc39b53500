/*
 * Request callback that reacts only to success by posting a ChatPositionRunnable for the stored
 * adapter and position to the adapter's handler; failure and progress do nothing.
 */
package com.alnolor.yueyue.ui.adapter;

import com.alnolor.j_libs.managers.RequestCallback;

class ChatEmptyCallback implements RequestCallback {
    final ChatAdapter adapter;
    final int position;

    ChatEmptyCallback(ChatAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onSuccess(Object result) {
        // The result object is ignored; only the position captured at construction is passed on.
        adapter.handler.post(new ChatPositionRunnable(adapter, position));
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, Exception ex) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
