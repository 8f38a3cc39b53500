package com.alnolor.yueyue.ui.fragment.find;

class LoadingSwitchRunnable implements Runnable {
    final FriendsMapFragment fragment;

    LoadingSwitchRunnable(FriendsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.nickNameView.setVisibility(8);
        this.fragment.friendsList.setVisibility(0);
    }
}
