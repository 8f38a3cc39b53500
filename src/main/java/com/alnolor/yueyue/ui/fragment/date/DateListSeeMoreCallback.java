/*
 * Relays HTTP results for the typePage 5 request of DateListFragment into fragment.handler as
 * messages keyed by request id.
 */
package com.alnolor.yueyue.ui.fragment.date;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class DateListSeeMoreCallback implements HttpManager.RequestCallback  {
    final DateListFragment fragment;

    DateListSeeMoreCallback(DateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int requestId, Object response) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(requestId, response));
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        // On error, obj stays null and the error map is not passed on, so the handler sees only
        // the id.
        fragment.handler.sendMessage(fragment.handler.obtainMessage(requestId));
    }
}
