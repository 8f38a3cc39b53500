/*
 * Moves HTTP results onto the owner's handler so they are processed on its thread: a response
 * becomes a message with the request type as what and the result as obj, and an error becomes a
 * message holding only the error code.
 */
package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

/* package */class BrokeResponseForwarder implements HttpManager.RequestCallback {
    @Override
    public void onResponse(int type, Object object) {
        owner.handler.sendMessage(owner.handler.obtainMessage(type, object));
    }

    @Override
    public void onError(int error, HashMap<String, Object> params) {
        owner.handler.sendMessage(owner.handler.obtainMessage(error));
    }

    BrokeMainFragment owner;

    BrokeResponseForwarder(BrokeMainFragment fragment) {
        owner = fragment;
    }
}
