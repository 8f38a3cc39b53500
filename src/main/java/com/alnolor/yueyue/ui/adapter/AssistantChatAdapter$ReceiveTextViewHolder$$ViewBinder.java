/*
 * Looks up the received-text row's time label, avatar and message text by id and stores them in
 * the holder when ButterKnife.bind runs. If any id is absent from the layout, binding fails with
 * an error naming that field.
 */
package com.alnolor.yueyue.ui.adapter;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class AssistantChatAdapter$ReceiveTextViewHolder$$ViewBinder<T extends AssistantChatAdapter.ReceiveTextViewHolder> implements ButterKnife.ViewBinder<T> {
    public AssistantChatAdapter$ReceiveTextViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.itemChatTime = finder.castView(finder.findRequiredView(obj,
                R.id.item_chat_time, "field 'itemChatTime'"), R.id.item_chat_time, "field 'itemChatTime'");
        t.chatUserAvatar = finder.castView(finder.findRequiredView(obj,
                R.id.chat_user_avatar, "field 'chatUserAvatar'"), R.id.chat_user_avatar, "field 'chatUserAvatar'");
        t.itemChatReceiveText = finder.castView(finder.findRequiredView(obj,
                R.id.item_chat_receive_text, "field 'itemChatReceiveText'"), R.id.item_chat_receive_text, "field 'itemChatReceiveText'");
    }

    /**
     * Nulls the same three fields that bind set, so the holder drops its view references after
     * unbinding.
     */
    @Override
    public void unbind(T t) {
        t.itemChatTime = null;
        t.chatUserAvatar = null;
        t.itemChatReceiveText = null;
    }
}
