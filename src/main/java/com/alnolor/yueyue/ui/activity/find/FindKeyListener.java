/*
 * Key listener for a FindActivity dialog: a Back key press cancels the HTTP requests tied to the
 * activity's context through HttpManager.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.alnolor.j_libs.managers.HttpManager;

class FindKeyListener implements DialogInterface.OnKeyListener {
    final FindActivity activity;

    FindKeyListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            HttpManager.getInstance().cancelRequests(activity.context);
        }
        // Every key, not only Back, dismisses the dialog and is reported as consumed.
        dialog.dismiss();
        return true;
    }
}
