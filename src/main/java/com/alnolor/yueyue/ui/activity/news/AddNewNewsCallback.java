/*
 * Closes the add-news screen when a dialog callback reports action "0". Any other action leaves it
 * open, and the two trailing strings are ignored.
 */
package com.alnolor.yueyue.ui.activity.news;

import com.alnolor.yueyue.utils.DialogUtils;

class AddNewNewsCallback implements DialogUtils.DialogCallback {
    final AddNewNewsActivity activity;

    AddNewNewsCallback(AddNewNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String action, String nothing1, String nothing2) {
        if (action.equals("0")) {
            activity.finish();
        }
    }
}
