/*
 * Relays check changes on the compound button it is attached to into
 * ApplyRefundActivity.refundReason, passing the button and its new checked state unchanged.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.widget.CompoundButton;

class RefundReasonOtherCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ApplyRefundActivity$$ViewBinder binder;
  final ApplyRefundActivity activity;

  RefundReasonOtherCheckListener(ApplyRefundActivity$$ViewBinder binder,
      ApplyRefundActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.refundReason(button, isChecked);
  }
}
