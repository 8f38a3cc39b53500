package com.alnolor.yueyue.ui.activity;

import android.view.View;

/**
 * 约会标题栏左按钮：返回
 */
class DateTitleClickListener implements View.OnClickListener {
    final DateTitleActivity activity;

    DateTitleClickListener(DateTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
