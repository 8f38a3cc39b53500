package com.alnolor.yueyue.ui.activity.date;

import android.content.BroadcastReceiver;
import com.alnolor.yueyue.data.session.SessionCache;
import android.content.Context;
import android.content.Intent;

import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Receives a broadcast on the select-place screen and reacts only to the location-refresh action.
 * It hides the loading indicator first. If the saved location now has a city, loading continues;
 * otherwise the right title button is relabelled.
 */
class LocationRefreshReceiver extends BroadcastReceiver {
    final SelectDatePlaceActivity activity;

    LocationRefreshReceiver(SelectDatePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so an intent with a null action gives false instead of
        // throwing.
        if ("com.android.friendly.find.refresh.location".equals(intent.getAction())) {
            activity.dismissLoading();
            // getLocation() and its info must be non-null here. A null or empty city takes the
            // else branch.
            if (!StringUtils2.isEmpty(UserManager.getLocation().info.city)) {
                activity.onLoadFinished();
            } else {
                activity.mTitleRightButton.setText("定位");
            }

        }
    }
}
