/*
 * Refreshes the photo arrow buttons only when the photo RecyclerView comes to rest. The enabled
 * states then match the final visible positions rather than a position in the middle of a drag or
 * fling.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.support.v7.widget.RecyclerView;

class BrokeDetailRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final BrokeNewsDetailFragment fragment;
    BrokeDetailRecyclerScrollListener(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.updateArrowButtons();
        }
    }
}
