package com.alnolor.yueyue.ui.fragment.find;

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
            this.fragment.nickNameView.setVisibility(0);
            this.fragment.friendsList.setVisibility(8);
        }

        this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 1000L);
    }
}
