/*
 * Fills the image-message holder's avatar and picture fields from its row when ButterKnife.bind
 * runs in the holder's constructor, and nulls them on unbind. Both lookups are required, so a row
 * layout missing either id stops binding with an error naming that field.
 */
package com.alnolor.yueyue.ui.adapter;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class AssistantChatAdapter$ReceiveImgViewHolder$$ViewBinder<T extends AssistantChatAdapter.ReceiveImgViewHolder> implements ButterKnife.ViewBinder<T> {
    public AssistantChatAdapter$ReceiveImgViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.chatUserAvatar = finder.castView(finder.findRequiredView(obj,
                R.id.chat_user_avatar, "field 'chatUserAvatar'"), R.id.chat_user_avatar, "field 'chatUserAvatar'");
        t.assistantChatImg = finder.castView(finder.findRequiredView(obj, R.id.assistant_chat_img, "field 'assistantChatImg'"), R.id.assistant_chat_img, "field 'assistantChatImg'");
    }

    @Override
    public void unbind(T t) {
        t.chatUserAvatar = null;
        t.assistantChatImg = null;
    }
}
