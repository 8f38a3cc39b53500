package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.yueyue.R;

/**
 * 我的约会：点标签切换页面
 */
class TabClickListener implements View.OnClickListener {
    final ProfileMyDateActivity activity;

    TabClickListener(ProfileMyDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myDateTab1:
                activity.myDateVp.setCurrentItem(0);
                break;
            case R.id.myDateTab2:
                activity.myDateVp.setCurrentItem(1);
                break;
            case R.id.myDateTab3:
                activity.myDateVp.setCurrentItem(2);
                break;
        }
    }
}
