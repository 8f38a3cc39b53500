package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/**
 * Fetches more results with the current page, which SearchLoadCompleteTask advanced; page is not
 * reset to 1 here.
 */
class SearchLoadListener implements MyLoadListView.OnLoaderListener {
    final DateSearchActivity activity;

    SearchLoadListener(DateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.doSearch();
    }
}
