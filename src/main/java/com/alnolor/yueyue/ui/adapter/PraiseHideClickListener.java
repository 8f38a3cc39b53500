/*
 * Click listener that sets the adapter's praiseTipVisible flag to false and calls
 * notifyDataSetChanged so the rows are bound again without that tip.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

class PraiseHideClickListener implements View.OnClickListener {
    final NewsAdapter adapter;

    PraiseHideClickListener(NewsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.praiseTipVisible = false;
        this.adapter.notifyDataSetChanged();
    }
}
