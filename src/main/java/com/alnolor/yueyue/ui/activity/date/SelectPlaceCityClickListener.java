package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands the clicked view to the shared SelectDatePlaceActivity.onclick(View), after debouncing in
 * the ButterKnife base class. That method gets no argument besides the view.
 */
class SelectPlaceCityClickListener extends DebouncingOnClickListener {
    final SelectDatePlaceActivity$$ViewBinder binder;
    final SelectDatePlaceActivity activity;

    SelectPlaceCityClickListener(SelectDatePlaceActivity$$ViewBinder binder, SelectDatePlaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onclick(view);
    }
}
