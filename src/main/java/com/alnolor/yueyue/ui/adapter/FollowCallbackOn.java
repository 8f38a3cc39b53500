/*
 * Network callback for the BrokeOperationRequest sent when a liked item is clicked: a response is
 * forwarded to the adapter's handler as a message whose what is the request code and whose obj is
 * the response data.
 */
package com.alnolor.yueyue.ui.adapter;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class FollowCallbackOn implements HttpManager.RequestCallback {
    final FollowClickListener parent;

    FollowCallbackOn(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(int requestCode, Object responseData) {
        parent.adapter.handler.sendMessage(parent.adapter.handler.obtainMessage(requestCode, responseData));
    }

    @Override
    public void onError(int requestCode, HashMap<String, Object> errorInfo) {
    }
}
