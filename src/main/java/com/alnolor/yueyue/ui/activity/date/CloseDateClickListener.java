/*
 * Passes a click, once the ButterKnife debouncing base class lets it through, to the manage-date
 * screen's closeDate. It never checks which view was clicked.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseDateClickListener extends DebouncingOnClickListener {
    final ManageDateActivity$$ViewBinder binder;
    final ManageDateActivity activity;

    CloseDateClickListener(ManageDateActivity$$ViewBinder binder, ManageDateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closeDate();
    }
}
