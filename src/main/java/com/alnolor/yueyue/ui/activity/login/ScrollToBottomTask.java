/*
 * Runnable that scrolls the SupplementActivity's scrollView to a y equal to the view's own height,
 * moving its lower content into view.
 */
package com.alnolor.yueyue.ui.activity.login;

class ScrollToBottomTask implements Runnable {
    final SupplementActivity activity;

    ScrollToBottomTask(SupplementActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.scrollView.scrollTo(0, activity.scrollView.getHeight());
    }
}
