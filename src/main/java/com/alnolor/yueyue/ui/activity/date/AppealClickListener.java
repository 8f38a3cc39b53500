/*
 * Debounced click listener, created with the view binder and its target activity, that forwards
 * each accepted tap to the activity's no-argument onClick().
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppealClickListener extends DebouncingOnClickListener {
  final AppealActivity$$ViewBinder binder;
  final AppealActivity activity;

  AppealClickListener(AppealActivity$$ViewBinder binder, AppealActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
