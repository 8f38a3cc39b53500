package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the box view of a recommended-user message; accepted taps go to the
 * holder.
 */
class ReceiveRecommendUserBoxClickListener extends DebouncingOnClickListener {

    final AssistantChatAdapter.ReceiveRecommendUserViewHolder holder;
    final AssistantChatAdapter$ReceiveRecommendUserViewHolder$$ViewBinder binder;

    ReceiveRecommendUserBoxClickListener(AssistantChatAdapter$ReceiveRecommendUserViewHolder$$ViewBinder binder, AssistantChatAdapter.ReceiveRecommendUserViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The base class calls this only for clicks it accepts, dropping rapid repeats.
        holder.onClick(view);
    }
}
