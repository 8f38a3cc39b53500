/*
 * Debounced click handler that hands taps to AssistantChatAdapter.SendTextViewHolder.onClick.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendTextClickListener extends DebouncingOnClickListener {

    final AssistantChatAdapter.SendTextViewHolder holder;
    final AssistantChatAdapter$SendTextViewHolder$$ViewBinder binder;

    SendTextClickListener(AssistantChatAdapter$SendTextViewHolder$$ViewBinder binder, AssistantChatAdapter.SendTextViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    /**
     * The base class calls this only for accepted clicks, so rapid repeats never reach the holder.
     */
    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
