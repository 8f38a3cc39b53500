package com.alnolor.yueyue.ui.activity.date;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Passes editor actions from the bound view to SearchDatePlaceActivity.onEditorAction with all
 * three arguments. It returns that method's result, which tells the TextView whether the action
 * was consumed.
 */
class SearchPlaceEditorActionListener implements TextView.OnEditorActionListener {
    final SearchDatePlaceActivity$$ViewBinder binder;
    final SearchDatePlaceActivity activity;

    SearchPlaceEditorActionListener(SearchDatePlaceActivity$$ViewBinder binder, SearchDatePlaceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return activity.onEditorAction(view, actionId, event);
    }
}
