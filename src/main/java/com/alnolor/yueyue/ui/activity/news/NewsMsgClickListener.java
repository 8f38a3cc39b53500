/*
 * Both title buttons on the message screen show the loading indicator and request a "dynamic"
 * refresh, with the reply delivered to the activity's responseHandler.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;

class NewsMsgClickListener implements View.OnClickListener {
    final NewsMsgActivity activity;

    NewsMsgClickListener(NewsMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.showLoading();
                ApiRequests.requestAndRefresh("dynamic", activity.responseHandler);
                break;
            case R.id.titleRightButton:
                activity.showLoading();
                ApiRequests.requestAndRefresh("dynamic", activity.responseHandler);
                break;
        }
    }
}
