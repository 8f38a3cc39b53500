/*
 * Touch listener for the introduction EditText: during a move it stops the outer ScrollView from
 * intercepting the gesture once the text has more than five lines, and on down or up it hands
 * interception back. Returning false leaves each event to the EditText's own handling.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.MotionEvent;
import android.view.View;

class ScrollInterceptTouchListener implements View.OnTouchListener {

    final BrokeTheNewsFragment fragment;

    ScrollInterceptTouchListener(BrokeTheNewsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                // Reset on every press and release, so a disallow set during one gesture does not
                // carry into the next.
                fragment.scrollView.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.introduceEdit.getLineCount() > 5) {
                    // parent may not intercept
                    fragment.scrollView.requestDisallowInterceptTouchEvent(true);
                } else {
                    // parent may intercept
                    fragment.scrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
