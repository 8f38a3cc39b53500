/*
 * Hides the fragment's nickname view and shows its friends list, the reverse of the swap
 * AutoSwitchRunnable makes when its index wraps.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.view.View;

class LoadingSwitchRunnable implements Runnable {
    final FriendsMapFragment fragment;

    LoadingSwitchRunnable(FriendsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.nickNameView.setVisibility(View.GONE);
        this.fragment.friendsList.setVisibility(View.VISIBLE);
    }
}
