/*
 * Passes each accepted click to the holder's goToDetail; DebouncingOnClickListener first ignores
 * clicks that come before it re-enables itself on the main thread, so rapid repeated taps act
 * once.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailImageClickListener extends DebouncingOnClickListener {
    final SelectDatePlaceAdapter$DatePlaceHolder$$ViewBinder binder;
    final SelectDatePlaceAdapter.DatePlaceHolder holder;

    /**
     * Holds the holder that goToDetail is called on for as long as the listener stays attached.
     */
    DetailImageClickListener(SelectDatePlaceAdapter$DatePlaceHolder$$ViewBinder datePlaceHolder, SelectDatePlaceAdapter.DatePlaceHolder datePlaceholder) {
        binder = datePlaceHolder;
        holder = datePlaceholder;
        
    }

    @Override
    public void doClick(View view) {
        holder.goToDetail(view);
    }
}
