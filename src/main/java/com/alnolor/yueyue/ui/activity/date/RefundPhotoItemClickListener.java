package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap handler for the refund detail picture grid. It passes the tapped position unchanged to
 * showLargePhotoActivity; parent, view and id are not used.
 */
class RefundPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final RefundDetailActivity$$ViewBinder binder;
    final RefundDetailActivity activity;

    RefundPhotoItemClickListener(RefundDetailActivity$$ViewBinder binder, RefundDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showLargePhotoActivity(position);
    }
}
