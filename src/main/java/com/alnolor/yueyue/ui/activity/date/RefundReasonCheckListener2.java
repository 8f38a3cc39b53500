package com.alnolor.yueyue.ui.activity.date;

import android.widget.CompoundButton;

class RefundReasonCheckListener2 implements CompoundButton.OnCheckedChangeListener {
  final ApplyRefundActivity$$ViewBinder binder;
  final ApplyRefundActivity activity;

  RefundReasonCheckListener2(ApplyRefundActivity$$ViewBinder binder,
      ApplyRefundActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.refundReason(button, isChecked);
  }
}
