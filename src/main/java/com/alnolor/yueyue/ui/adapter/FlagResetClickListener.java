/*
 * Click listener that sets the adapter's tipVisible flag to false and calls notifyDataSetChanged
 * so every row is bound again without the tip.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

class FlagResetClickListener implements View.OnClickListener {
    final NewsAdapter adapter;

    FlagResetClickListener(NewsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.tipVisible = false;
        this.adapter.notifyDataSetChanged();
    }
}
