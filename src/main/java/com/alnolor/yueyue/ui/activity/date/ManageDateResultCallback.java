package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.utils.DialogUtils;

/**
 * Dialog callback for the manage-date screen. An id of "0" reloads the date's record through the
 * presenter, and any other id does nothing.
 */
class ManageDateResultCallback implements DialogUtils.DialogCallback {
    final ManageDateActivity activity;

    ManageDateResultCallback(ManageDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String id, String value, String items) {
        // id must be non-null. value and items are not used.
        if (id.equals("0")) {
            activity.presenter.loadRecord(activity.dateId);
        }
    }
}
