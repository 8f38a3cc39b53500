/*
 * Forwards the unlike request's success to the fragment's handler with code i and the response
 * object. onError does nothing, so the like state and fan count already changed in
 * BrokeDetailClickListener stay as they are.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class BrokeDetailUnlikeCallback implements HttpManager.RequestCallback {
    final BrokeDetailClickListener owner;
    BrokeDetailUnlikeCallback(BrokeDetailClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(int i, Object o) {
        owner.fragment.handler.sendMessage(owner.fragment.handler.obtainMessage(i, o));
    }

    @Override
    public void onError(int i, HashMap<String, Object> hashMap) {
    }
}
