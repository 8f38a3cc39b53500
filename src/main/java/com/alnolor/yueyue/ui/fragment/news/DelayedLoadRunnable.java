package com.alnolor.yueyue.ui.fragment.news;

class DelayedLoadRunnable implements Runnable {
    final NewsMainFragment fragment;

    DelayedLoadRunnable(NewsMainFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.showUploadContacts(true);
    }
}
