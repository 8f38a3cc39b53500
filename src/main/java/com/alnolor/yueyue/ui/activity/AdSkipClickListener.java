package com.alnolor.yueyue.ui.activity;

import android.view.View;

/**
 * 跳过广告
 */
class AdSkipClickListener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdSkipClickListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timerHandler.removeCallbacks(activity.skipTimer);
        activity.openMainBox();
    }
}
