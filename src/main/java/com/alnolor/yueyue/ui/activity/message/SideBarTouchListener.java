/*
 * Scrolls the member list to the section for the letter touched on the side bar.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.views.SideBar;

class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    private final GroupMembersActivity activity;

    SideBarTouchListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the letter is used, and a result of -1 leaves the list where
        // it is.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
