/*
 * When run, it calls loadProfile on the TopUpActivity's presenter.
 */
package com.alnolor.yueyue.ui.activity.date;

class TopUpRunnable implements Runnable {
  final TopUpActivity activity;

  TopUpRunnable(TopUpActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.presenter.loadProfile();
  }
}
