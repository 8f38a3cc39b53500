/*
 * Passes list request results to BrokeListFragment's handler with the request code as the message
 * what. Responses carry their object. Errors become empty messages, so BrokeListHandler takes the
 * no-data path and keeps current posts.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class BrokeListResultForwarder implements HttpManager.RequestCallback {
    final BrokeListFragment fragment;
    BrokeListResultForwarder(BrokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int i, Object o) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(i, o));
    }

    @Override
    public void onError(int i, HashMap<String, Object> hashMap) {
        fragment.handler.sendEmptyMessage(i);
    }
}
