/*
 * Steps the fragment's shared currentIndex each run; when it reaches 3 (for example 2 becomes 3)
 * it wraps to 0 and swaps the friends list out for the nickname view, then reposts the fragment's
 * refreshRunnable after one second.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.view.View;

class AutoSwitchRunnable implements Runnable {
    final FriendsMapFragment fragment;

    AutoSwitchRunnable(FriendsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.currentIndex++;
        if(this.fragment.currentIndex >= 3) {
            this.fragment.currentIndex = 0;
            this.fragment.nickNameView.setVisibility(View.VISIBLE);
            this.fragment.friendsList.setVisibility(View.GONE);
        }

        this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 1000L);
    }
}
