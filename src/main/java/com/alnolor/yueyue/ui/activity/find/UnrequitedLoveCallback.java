/*
 * Dialog callback for the unrequited-love screen: a first argument of "1" shows a loading dialog
 * and uploads the contacts, with the reply sent to the activity's handler. Any other value does
 * nothing.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class UnrequitedLoveCallback implements DialogUtils.DialogCallback {
    final UnrequitedLoveActivity activity;

    @Override
    public void onCallBack(String s, String s1, String s2) {
        if ("1".equals(s)) {
            DialogUtils.showLoading(activity.mContext, activity.getString(R.string.str_waiting));
            ApiRequests.uploadContacts(activity.mContext, activity.handler);
        }
    }

    UnrequitedLoveCallback(UnrequitedLoveActivity activity) {
        this.activity = activity;
    }
}
