/*
 * Holds its SinaWeiboFriendListActivity but overrides nothing, so Handler's default handling
 * applies.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;

class SinaWeiboHandler extends Handler {
    final SinaWeiboFriendListActivity activity;

    SinaWeiboHandler(SinaWeiboFriendListActivity activity) {
        this.activity = activity;
    }
}
