/*
 * Wraps ChatAdapter.handlePosition for a fixed row index, so the call can be deferred as a
 * Runnable.
 */
package com.alnolor.yueyue.ui.adapter;

class ChatPositionRunnable implements Runnable {
    final ChatAdapter adapter;
    final int position;

    ChatPositionRunnable(ChatAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void run() {
        adapter.handlePosition(position);
    }
}
