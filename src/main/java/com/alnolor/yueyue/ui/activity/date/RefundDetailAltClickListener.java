package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view unchanged to RefundDetailActivity.onClick, once the ButterKnife
 * debouncing base class lets the click through.
 */
class RefundDetailAltClickListener extends DebouncingOnClickListener {
    final RefundDetailActivity$$ViewBinder binder;
    final RefundDetailActivity activity;

    RefundDetailAltClickListener(RefundDetailActivity$$ViewBinder binder, RefundDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
