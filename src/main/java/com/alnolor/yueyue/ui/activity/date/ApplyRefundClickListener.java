/*
 * Forwards each debounced click on the view it is attached to into ApplyRefundActivity.onClick(),
 * which takes no arguments, so the clicked view is not passed along.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyRefundClickListener extends DebouncingOnClickListener {
  final ApplyRefundActivity$$ViewBinder binder;
  final ApplyRefundActivity activity;

  ApplyRefundClickListener(ApplyRefundActivity$$ViewBinder binder, ApplyRefundActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onClick();
  }
}
