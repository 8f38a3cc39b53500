/*
 * Dialog callback that, when its first argument is "1", shows a loading dialog and uploads the
 * contacts, with the reply going to the activity's handler. Any other value does nothing.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class AddFriendsUploadCallback implements DialogUtils.DialogCallback {
    final AddFriendsActivity activity;

    @Override
    public void onCallBack(String s, String s1, String s2) {
        if ("1".equals(s)) {
            DialogUtils.showLoading(activity.context, activity.getString(R.string.str_waiting));
            ApiRequests.uploadContacts(activity.context, activity.handler);
        }
    }

    AddFriendsUploadCallback(AddFriendsActivity activity) {
        this.activity = activity;
    }
}
