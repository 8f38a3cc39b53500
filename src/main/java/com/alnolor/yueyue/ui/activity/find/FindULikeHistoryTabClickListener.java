/*
 * Switches the history pager from the tab buttons: the my button shows page 0 and the match button
 * shows page 1. Clicks from any other view id are ignored.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.R;

class FindULikeHistoryTabClickListener implements View.OnClickListener {
    final FindULikeHistoryActivity activity;
    FindULikeHistoryTabClickListener(final FindULikeHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_button_my:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.history_button_match:
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
