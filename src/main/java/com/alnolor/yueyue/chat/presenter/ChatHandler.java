/*
 * Handler whose only addition is a reference to its ChatPresenter.
 */
package com.alnolor.yueyue.chat.presenter;

import android.os.Handler;

class ChatHandler extends Handler {
    final ChatPresenter owner;

    ChatHandler(ChatPresenter owner) {
        this.owner = owner;
    }
}
