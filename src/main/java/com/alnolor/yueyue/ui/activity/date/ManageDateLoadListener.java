package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/**
 * When the list asks for more, this calls loadPage with false and the activity's dateId. The
 * pull-to-refresh handler passes true instead.
 */
class ManageDateLoadListener implements MyLoadListView.OnLoaderListener {
    final ManageDateActivity activity;

    ManageDateLoadListener(ManageDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.presenter.loadPage(false, activity.dateId);
    }
}
