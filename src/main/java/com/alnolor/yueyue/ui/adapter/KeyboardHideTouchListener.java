/*
 * Every touch sends ChatAdapter's handler the empty message R.id.hide_keyboard. Returning false
 * leaves the event unconsumed, so scrolling and clicks still work.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.alnolor.yueyue.R;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final ChatAdapter adapter;

    KeyboardHideTouchListener(ChatAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        adapter.handler.sendEmptyMessage(R.id.hide_keyboard);
        return false;
    }
}
