package com.alnolor.yueyue.ui.activity.date;

import android.widget.CompoundButton;

/**
 * Passes each checked-state change of a reason button to ApplyRefundActivity.refundReason. Both
 * the button and the new state go along, so that method can tell which reason changed and in which
 * direction.
 */
class RefundReasonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApplyRefundActivity$$ViewBinder binder;
    final ApplyRefundActivity activity;

    RefundReasonCheckListener(ApplyRefundActivity$$ViewBinder binder, ApplyRefundActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.refundReason(button, isChecked);
    }
}
