package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls SearchDatePlaceActivity.search() once the ButterKnife debouncing base class lets the click
 * through. Pull-to-refresh on that screen uses the same entry point. The clicked view is not
 * passed on.
 */
class SearchPlaceSearchClickListener extends DebouncingOnClickListener {
    final SearchDatePlaceActivity$$ViewBinder binder;
    final SearchDatePlaceActivity activity;

    SearchPlaceSearchClickListener(SearchDatePlaceActivity$$ViewBinder binder, SearchDatePlaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.search();
    }
}
