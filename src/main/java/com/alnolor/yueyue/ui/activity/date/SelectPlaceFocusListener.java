package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

/**
 * Reports focus changes on the bound view to SelectDatePlaceActivity.searchFocused. Only the
 * gained-or-lost flag is passed; the view itself is dropped.
 */
class SelectPlaceFocusListener implements View.OnFocusChangeListener {
    final SelectDatePlaceActivity$$ViewBinder binder;
    final SelectDatePlaceActivity activity;

    SelectPlaceFocusListener(SelectDatePlaceActivity$$ViewBinder binder, SelectDatePlaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.searchFocused(hasFocus);
    }
}
