/*
 * Handles taps inside the ad dialog built by J_AdManager.showDialog: a tap on the close box
 * reports a close for the ad id, and a tap on the image reports a click and then opens
 * CommonWebActivity on the ad's skip_url.
 */
package com.alnolor.yueyue.managers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

class AdClickListener implements View.OnClickListener {
    final J_AdManager manager;
    final AdInfoBean info;
    final Activity    activity;

    AdClickListener(J_AdManager manager, AdInfoBean info, Activity activity) {
        this.manager = manager;
        this.info = info;
        this.activity = activity;
    }

    public void onClick(View v) {
        // Dispatch is by view id, so one listener instance serves both views, and taps on any
        // other view do nothing.
        switch (v.getId()) {
            case R.id.dialog_adver_closebox:
                manager.reportAdClose(info.id);
                break;
            case R.id.dialog_adver_img:
                manager.reportAdClick(info.id);
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("params_url", info.skip_url);
                activity.startActivity(intent);
                break;
        }
    }
}
