/*
 * Callback for the BrokeActionRequest sent by the 4099 case of ProfileMyBrokeHandler. On success
 * it hides the loading dialog, removes the item at the captured position and redraws the list. On
 * error it only hides the dialog.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.HashMap;

class ProfileMyBrokeRevokeCallback implements HttpManager.RequestCallback {
    final ProfileMyBrokeHandler handler;
    final int position;

    ProfileMyBrokeRevokeCallback(ProfileMyBrokeHandler handler, int position) {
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
        DialogUtils.dismissLoading(handler.fragment.context);
    }
}
