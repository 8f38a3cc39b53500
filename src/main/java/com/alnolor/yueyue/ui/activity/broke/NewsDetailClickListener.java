/*
 * Right-top menu click handler for the broke detail screen. On each click it finds the detail
 * fragment in its container and asks the fragment to show its menu, passing along the clicked
 * view.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.fragment.broke.BrokeNewsDetailFragment;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class NewsDetailClickListener extends ViewClickListener {

    final BrokeNewsDetailActivity activity;

    NewsDetailClickListener(BrokeNewsDetailActivity brokeNewsDetailActivity) {
        this.activity = brokeNewsDetailActivity;
    }

    @Override
    public void onViewClick(View view) {
        BrokeNewsDetailFragment newsDetailFragment = (BrokeNewsDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.broke_news_detail_fragment);
        newsDetailFragment.showRightTopMenu(view);
    }
}
