package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the marriage view of a recommended-user row to the holder's onClick.
 */
class ReceiveRecommendUserMarriageClickListener extends DebouncingOnClickListener {

    final AssistantChatAdapter.ReceiveRecommendUserViewHolder holder;
    final AssistantChatAdapter$ReceiveRecommendUserViewHolder$$ViewBinder binder;

    ReceiveRecommendUserMarriageClickListener(AssistantChatAdapter$ReceiveRecommendUserViewHolder$$ViewBinder binder, AssistantChatAdapter.ReceiveRecommendUserViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    /**
     * Repeat taps arriving before the base listener re-enables never reach this method.
     */
    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
