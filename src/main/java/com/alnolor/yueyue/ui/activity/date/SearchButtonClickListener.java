package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import com.alnolor.yueyue.R;

/**
 * Starts a fresh date search when the search button is tapped. Setting page to 1 before doSearch
 * is what makes SearchLoadCompleteTask clear the old results.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final DateSearchActivity activity;

    SearchButtonClickListener(DateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dateSearchBtn:
                activity.page = 1;
                activity.doSearch();
                break;
            default:
                break;
        }
    }
}
