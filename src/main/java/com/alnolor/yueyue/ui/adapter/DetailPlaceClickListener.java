/*
 * Hands a click to DatePlaceHolder.goToDetail with the clicked view, after
 * DebouncingOnClickListener has discarded clicks that come before its posted re-enable, so a burst
 * of taps counts as one.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailPlaceClickListener extends DebouncingOnClickListener {
    final SelectDatePlaceAdapter$DatePlaceHolder$$ViewBinder binder;
    final SelectDatePlaceAdapter.DatePlaceHolder holder;

    /**
     * Keeps the target holder, whose goToDetail runs on each click that gets past the debounce.
     */
    DetailPlaceClickListener(SelectDatePlaceAdapter$DatePlaceHolder$$ViewBinder datePlaceHolder, SelectDatePlaceAdapter.DatePlaceHolder datePlaceholder) {
        binder = datePlaceHolder;
        holder = datePlaceholder;
        
    }

    @Override
    public void doClick(View view) {
        holder.goToDetail(view);
    }
}
