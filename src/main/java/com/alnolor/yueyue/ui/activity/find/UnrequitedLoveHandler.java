/*
 * Reacts only to message code 122 on the unrequited-love screen and ignores every other code.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.UnrequitedLoveListRequest;

class UnrequitedLoveHandler extends Handler {
    final UnrequitedLoveActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 122:
                activity.uploadContactsDialog.dismiss();
                // The list request goes out at the activity's current loadOffset with pageSize
                // entries.
                activity.showLoading(activity.getString(R.string.str_waiting));
                // The flag is set before the request is sent, so it is already true when any reply
                // arrives.
                activity.recordsGenerating = true;
                (new UnrequitedLoveListRequest(activity)).submitUnrequitedLove((new StringBuilder(String.valueOf(SessionCache.currentUser.uid))).toString(), activity.loadOffset, activity.pageSize).execute(activity.mContext);
                return;
        }
    }

    UnrequitedLoveHandler(UnrequitedLoveActivity activity) {
        this.activity = activity;
    }
}
