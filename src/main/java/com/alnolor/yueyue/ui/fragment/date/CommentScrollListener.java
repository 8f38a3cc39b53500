/*
 * Starts the next page load of DateCommentListFragment when the list comes to rest with its last
 * item visible.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.support.v7.widget.RecyclerView;

class CommentScrollListener extends RecyclerView.OnScrollListener {
    final DateCommentListFragment fragment;

    CommentScrollListener(DateCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Fires only in the idle state, with no load in flight and the last visible position equal
        // to getItemCount() - 1. loading is set to true before loadData so repeats are blocked
        // until onLoadComplete.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.loading && fragment.layoutManager.findLastVisibleItemPosition() == (fragment.layoutManager.getItemCount() - 1)) {

            fragment.loading = true;
            fragment.showLoading();
            fragment.loadData();
        }
    }
}
