/*
 * Relays the result of an unlike request to the adapter's handler as a Message whose what is the
 * request id and whose obj is the response.
 */
package com.alnolor.yueyue.ui.adapter;

import android.os.Message;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class PraiseSuccessCallback implements HttpManager.RequestCallback {
    final PraiseClickListener listener;

    PraiseSuccessCallback(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(int nid, Object response) {
        Message msg = listener.adapter.handler.obtainMessage(nid, response);
        listener.adapter.handler.sendMessage(msg);
    }

    /**
     * Errors post nothing, so the unlike already applied to the list stays in place.
     */
    @Override
    public void onError(int arg0, HashMap<String, Object> arg1) {

    }
}
