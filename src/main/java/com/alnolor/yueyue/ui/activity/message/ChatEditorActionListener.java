/*
 * Sends the input text when the soft keyboard's send action fires, using the same sendText path as
 * the chat screen's send button.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChatEditorActionListener implements TextView.OnEditorActionListener {
    private final ChatMainActivity activity;

    ChatEditorActionListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // True is returned only after a send, which consumes the action; empty text or any other
        // action returns false so the keyboard's default handling still runs. Whitespace-only text
        // counts as non-empty and is sent.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String content = activity.inputEdit.getText().toString();
            if (content.length() > 0) {
                activity.sendText(content);
                return true;
            }
        }

        return false;
    }
}
