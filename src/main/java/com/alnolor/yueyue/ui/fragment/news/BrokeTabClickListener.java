/*
 * Switches the owner's view pager to the page at the tapped tab's position, so tab order and page
 * order must match one to one.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.view.View;

import com.alnolor.yueyue.ui.adapter.BrokeTypeAdapter;

/* package */class BrokeTabClickListener implements BrokeTypeAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, int position) {
        owner.viewPager.setCurrentItem(position);
    }

    BrokeMainFragment owner;

    BrokeTabClickListener(BrokeMainFragment fragment) {
        owner = fragment;
    }
}
