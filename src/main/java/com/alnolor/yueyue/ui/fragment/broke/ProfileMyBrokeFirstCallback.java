/*
 * Forwards an HTTP result to the fragment's handler as a message whose what is the request code.
 * Success carries the response object; an error carries no object, so the handler sees a null obj.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class ProfileMyBrokeFirstCallback implements HttpManager.RequestCallback {
    final ProfileMyBrokeFragment fragment;

    ProfileMyBrokeFirstCallback(ProfileMyBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int code, Object obj) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(code, obj));
    }

    @Override
    public void onError(int code, HashMap<String, Object> params) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(code));
    }
}
