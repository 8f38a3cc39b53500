/*
 * Closes the face panel if it is shown on any touch of the attached view. It returns false so the
 * touch is not consumed and the view still scrolls and clicks.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.MotionEvent;
import android.view.View;

class BrokeDetailTouchListener implements View.OnTouchListener {
    final BrokeNewsDetailFragment fragment;
    BrokeDetailTouchListener(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.closeFacePanelIfShown();
        return false;
    }
}
