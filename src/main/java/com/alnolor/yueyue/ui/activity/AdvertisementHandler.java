package com.alnolor.yueyue.ui.activity;

import android.os.Handler;

/**
 * 广告页的计时 Handler
 */
class AdvertisementHandler extends Handler {
    final AdvertisementActivity activity;

    AdvertisementHandler(AdvertisementActivity activity) {
        this.activity = activity;
    }
}
