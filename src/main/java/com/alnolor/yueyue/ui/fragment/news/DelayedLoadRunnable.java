/*
 * Runs later on the fragment's handler and opens the contact upload dialog with show set to true.
 */
package com.alnolor.yueyue.ui.fragment.news;

class DelayedLoadRunnable implements Runnable {
    final NewsMainFragment fragment;

    DelayedLoadRunnable(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showUploadContacts(true);
    }
}
