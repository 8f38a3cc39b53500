/*
 * Opens the message context menu on a long press, taking the adapter position from the view's tag.
 * Text bubbles get menu type 1, and voice bubbles get type 2 or 3 depending on
 * activity.audioRoute.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;

class ChatLongClickListener implements View.OnLongClickListener {
    private final ChatMainActivity activity;

    ChatLongClickListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag must hold an Integer; a null tag fails here on unboxing.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.chat_text_sender:
            case R.id.chat_text_recever:
                activity.showMessageMenu(position, 1);
                break;
            case R.id.chatVoiceSenderButtonBox:
            case R.id.chatVoiceReceverButtonBox:
                // A route other than 0 or 1 shows no menu.
                if (activity.audioRoute == 0) {
                    activity.showMessageMenu(position, 2);
                } else if (activity.audioRoute == 1) {
                    activity.showMessageMenu(position, 3);
                }
                break;
        }
        // Always true, so the press is consumed and no click follows, even when no menu was shown.
        return true;
    }
}
