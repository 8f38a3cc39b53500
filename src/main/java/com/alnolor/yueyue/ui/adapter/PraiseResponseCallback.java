/*
 * Relays the result of a like request to the adapter's handler as a Message, so the screen owning
 * that handler reacts to it.
 */
package com.alnolor.yueyue.ui.adapter;

import android.os.Message;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class PraiseResponseCallback implements HttpManager.RequestCallback {
    final PraiseClickListener listener;

    PraiseResponseCallback(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(int nid, Object response) {
        // The message's what is the request id and its obj is the response. Errors send only the
        // error code as what and drop the error map.
        Message msg = listener.adapter.handler.obtainMessage(nid, response);
        listener.adapter.handler.sendMessage(msg);
    }

    @Override
    public void onError(int arg0, HashMap<String, Object> arg1) {
        Message msg = listener.adapter.handler.obtainMessage(arg0);
        listener.adapter.handler.sendMessage(msg);
    }
}
