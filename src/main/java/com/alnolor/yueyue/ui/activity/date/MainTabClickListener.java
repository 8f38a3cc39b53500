package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;

/**
 * Routes taps on the date main screen's title bar. The left button opens the news popup, anchored
 * to the tapped view, and the right button starts CreateDateActivity. The three center buttons
 * switch the view pager to pages 0, 1 and 2.
 */
class MainTabClickListener implements View.OnClickListener {
    final DateMainActivity activity;

    MainTabClickListener(DateMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.titleLeftButton: // 消息
                activity.showNewsPopMenu(v);
                break;
            case R.id.titleRightButton: // 发布
                Intent intent = new Intent();
                intent.setClass(activity.mContext, CreateDateActivity.class);
                // Started through the activity itself, not through mContext.
                activity.startActivity(intent);

                break;
            case R.id.titleCenterButton1:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.titleCenterButton2:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.titleCenterButton3:
                activity.viewPager.setCurrentItem(2);
                break;
            // Taps from any other view id do nothing.
            default:
                break;
        }
    }
}
