package com.alnolor.yueyue.ui.activity.broke;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

class ContactListRequestCallback implements HttpManager.RequestCallback {
    final ProfileWantContactListActivity activity;

    ContactListRequestCallback(ProfileWantContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object obj) {
        activity.handler.sendMessage(activity.handler.obtainMessage(code, obj));
    }

    @Override
    public void onError(int code, HashMap<String, Object> params) {
        activity.handler.sendEmptyMessage(code);
    }
}
