/*
 * Turns an upward swipe on the indirect-friends screen into a toggle of the filter panel. While
 * that panel is visible, the listener also consumes down and move events so the view underneath
 * does not react to them.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.MotionEvent;
import android.view.View;

class FilterSwipeTouchListener implements View.OnTouchListener {

    final FindIndirectFriendsActivity activity;
    float startY;

    FilterSwipeTouchListener(FindIndirectFriendsActivity activity){
        this.activity = activity;

        startY = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float bottomY;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The Y position at touch-down is kept so the release can measure how far the
                // finger went. A smaller Y at release means an upward swipe.
                startY = event.getY();
                if(activity.filterPanel.getVisibility() == View.VISIBLE){
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                bottomY = event.getY();
                // For example, a down at y=400 and an up at y=350 gives 50, which is over 30 and
                // toggles the panel. An up at y=380 gives only 20, so the event is passed on.
                if(startY - bottomY > 30 && activity.filterPanel.getVisibility() != View.GONE){
                    activity.toggleFilterPanel();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(activity.filterPanel.getVisibility() == View.VISIBLE)
                    return true;
        }
        return false;
    }
}
