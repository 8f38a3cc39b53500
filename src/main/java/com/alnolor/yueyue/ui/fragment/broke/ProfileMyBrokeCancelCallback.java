/*
 * Callback for the BrokeInfoRequest started by the 4100 case of ProfileMyBrokeHandler. On success
 * it dismisses the loading dialog, removes the item at the captured position and redraws the list.
 * On error it wraps HttpManager's message for the error value in an HttpResult with code -500 and
 * sends it to the fragment's handler under the request code.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.HashMap;

class ProfileMyBrokeCancelCallback implements HttpManager.RequestCallback {
    final ProfileMyBrokeHandler handler;
    /**
     * Index captured when the request was sent; the removal expects the item to still be at that
     * index.
     */
    final int position;

    ProfileMyBrokeCancelCallback(ProfileMyBrokeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onResponse(int code, Object obj) {
        DialogUtils.dismissLoading(handler.fragment.context);
        handler.fragment.items.remove(position);
        handler.fragment.refreshList();

    }

    @Override
    public void onError(int code, HashMap<String, Object> params) {
        int errorCode = (Integer) params.get("error");
        HttpResult result = new HttpResult();
        result.code = -500;
        result.message = HttpManager.getInstance().getErrorMessage(errorCode);
        if (handler.fragment.handler != null) {
            handler.fragment.handler.sendMessage(handler.fragment.handler.obtainMessage(code, result));
        }
    }
}
