/*
 * Broadcast receiver that passes unread counts to the main box activity. It acts only on the
 * unread-count action, and only when the intent carries a count extra.
 */
package com.alnolor.yueyue.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnolor.yueyue.constants.ActionConstants;

class MainBoxCountReceiver extends BroadcastReceiver {

    final MainBoxActivity activity;

    MainBoxCountReceiver(MainBoxActivity mainBoxActivity) {
        this.activity = mainBoxActivity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ActionConstants.ACTION_UNREAD_COUNT.equals(action) && intent.hasExtra("count")) {
            int count = intent.getIntExtra("count", 0);
            // Counts of zero or below never call setUnreadCount. That includes the default 0 that
            // getIntExtra returns when the extra is not an int.
            if (count > 0) {
                activity.setUnreadCount(count);
            }
        }
    }

}
