/*
 * Passes each debounced click and its view on to CreateStepTwoActivity.onClick(view), the same
 * method the coins listener calls.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateStepTwoSubmitClickListener extends DebouncingOnClickListener {
  final CreateStepTwoActivity$$ViewBinder binder;
  final CreateStepTwoActivity activity;

  CreateStepTwoSubmitClickListener(CreateStepTwoActivity$$ViewBinder binder,
      CreateStepTwoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
