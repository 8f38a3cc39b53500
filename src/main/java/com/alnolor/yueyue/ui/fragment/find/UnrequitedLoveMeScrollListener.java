/*
 * Load-more trigger for the love-me list: when scrolling stops near the end and fewer items are
 * loaded than totalCount, it calls the fragment's loadMore.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.support.v7.widget.RecyclerView;

/**
 * 暗恋我的列表滚动监听器
 */
class UnrequitedLoveMeScrollListener extends RecyclerView.OnScrollListener {

    final UnrequitedLoveMeFragment fragment;
    int lastVisible = 0;

    UnrequitedLoveMeScrollListener(UnrequitedLoveMeFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        lastVisible = fragment.layoutManager.findLastVisibleItemPosition();
        // Example: with 30 loaded, a lastVisible of 25 or more triggers a load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisible >= fragment.loves.size() - 5
                && fragment.loves.size() < fragment.totalCount) {
            fragment.loadMore();
        }
    }
}
