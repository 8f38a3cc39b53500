/*
 * Receives the state that StringUtils2.toggleView reports for the filter panel and sets the
 * right-hand drawable of the activity's searchButton. It uses icon_up when sortOrder is 0 and
 * icon_down for any other value.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils2;

class SortArrowCallback implements StringUtils2.SortChangeListener {
    final SameFriendsFilterClickListener parent;

    SortArrowCallback(SameFriendsFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVisibilityChanged(int sortOrder, int column) {
        if (sortOrder == 0) {
            parent.activity.searchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up, 0);
        } else {
            parent.activity.searchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
        }
    }
}
