package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands the clicked view to the shared SelectDatePlaceActivity.onclick(View) after ButterKnife
 * debouncing. No other information about the tap is passed along.
 */
class SelectPlaceTypeClickListener extends DebouncingOnClickListener {
    final SelectDatePlaceActivity$$ViewBinder binder;
    final SelectDatePlaceActivity activity;

    SelectPlaceTypeClickListener(SelectDatePlaceActivity$$ViewBinder binder, SelectDatePlaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onclick(view);
    }
}
