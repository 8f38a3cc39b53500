/*
 * Sends each debounced click on to CreateDateActivity.onClick(view) together with the view,
 * joining the other controls that share that one handler.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateDatePlaceDistanceClickListener extends DebouncingOnClickListener {
  final CreateDateActivity$$ViewBinder binder;
  final CreateDateActivity activity;

  CreateDatePlaceDistanceClickListener(CreateDateActivity$$ViewBinder binder, CreateDateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
