package com.alnolor.yueyue.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 点击广告图：打开广告链接（skip_url 为 "1" 时没有链接）
 */
class AdClickListener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdClickListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils2.isEmpty(activity.skipUrl) || "1".equals(activity.skipUrl)) {
            return;
        }
        activity.timerHandler.removeCallbacks(activity.skipTimer);
        Intent main = new Intent(activity.mContext, MainBoxActivity.class);
        Intent web = new Intent(activity.mContext, CommonWebActivity.class);
        web.putExtra("params_url", activity.skipUrl);
        web.putExtra("params_title", activity.title);
        activity.startActivities(new Intent[]{main, web});
        activity.finish();
    }
}
