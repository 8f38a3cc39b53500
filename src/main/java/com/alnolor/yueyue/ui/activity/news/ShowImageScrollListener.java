/*
 * Pauses Glide image loading while the picker grid is flung and resumes it for every other scroll
 * state, including idle and touch scrolling.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

class ShowImageScrollListener implements AbsListView.OnScrollListener {
    final ShowImageActivity activity;

    ShowImageScrollListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            Glide.with(activity.mContext).pauseRequests();
        } else {
            Glide.with(activity.mContext).resumeRequests();
        }
    }

    /**
     * Scroll position is not used; only state changes matter here.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }
}
