/*
 * Runnable that opens LoginActivity from the given SupplementActivity and then finishes that
 * activity, taking it off the back stack.
 */
package com.alnolor.yueyue.ui.activity.login;

import android.content.Intent;

class NavigateToLoginTask implements Runnable {
    final SupplementActivity activity;

    NavigateToLoginTask(SupplementActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity.mContext, LoginActivity.class));
        activity.finish();
    }
}
