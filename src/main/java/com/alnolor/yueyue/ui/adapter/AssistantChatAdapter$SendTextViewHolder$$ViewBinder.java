/*
 * Binds the four views of a sent-text chat row to the holder's fields by resource id, and clears
 * those fields again in unbind. ButterKnife's findRequiredView throws if an id is missing from the
 * inflated layout, so bind fails fast on a mismatched layout. Only the send-status view gets a
 * click listener, built from this binder and the target.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class AssistantChatAdapter$SendTextViewHolder$$ViewBinder<T extends AssistantChatAdapter.SendTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_chat_time, "field 'itemChatTime'");
    target.itemChatTime = finder.castView(view, R.id.item_chat_time, "field 'itemChatTime'");
    view = finder.findRequiredView(source, R.id.chat_user_avatar, "field 'chatUserAvatar'");
    target.chatUserAvatar = finder.castView(view, R.id.chat_user_avatar, "field 'chatUserAvatar'");
    view = finder.findRequiredView(source, R.id.item_chat_send_status, "field 'itemChatSendStatus' and method 'onClick'");
    target.itemChatSendStatus = finder.castView(view, R.id.item_chat_send_status, "field 'itemChatSendStatus'");
    // The local view still points at the send-status view here, so the listener is attached to it
    // before the next lookup reuses the variable.
    view.setOnClickListener(new SendTextClickListener(this, target));
    view = finder.findRequiredView(source, R.id.item_chat_send_text, "field 'itemChatSendText'");
    target.itemChatSendText = finder.castView(view, R.id.item_chat_send_text, "field 'itemChatSendText'");
  }

  /**
   * Only the holder's fields are nulled; the listener set in bind stays on the send-status view.
   */
  @Override public void unbind(T target) {
    target.itemChatTime = null;
    target.chatUserAvatar = null;
    target.itemChatSendStatus = null;
    target.itemChatSendText = null;
  }
}
