/*
 * Routes each debounced click, with its view, to TopUpActivity.pay(view), the same target that
 * TopUpPayClickListener uses.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopUpPayButtonListener extends DebouncingOnClickListener {
  final TopUpActivity$$ViewBinder binder;
  final TopUpActivity activity;

  TopUpPayButtonListener(TopUpActivity$$ViewBinder binder, TopUpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.pay(view);
  }
}
