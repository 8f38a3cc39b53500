/*
 * Hands the HTTP outcome for the date list to the fragment's handler as a message, so the handler
 * alone changes the list.
 */
package com.alnolor.yueyue.ui.fragment.date;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class DateRetryResponseListener implements HttpManager.RequestCallback {
    final DateListFragment fragment;

    DateRetryResponseListener(DateListFragment dateListFragment) {
        this.fragment = dateListFragment;
    }

    @Override
    public void onResponse(int i, Object obj) {
        this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(i, obj));
    }

    @Override
    public void onError(int i, HashMap<String, Object> hashMap) {
        // On error the message carries no obj, so nothing is appended.
        this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(i));
    }
}
