/*
 * When the side bar reports a touched letter, looks up where that letter's section starts in the
 * activity's adapter and scrolls the member list to it.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.views.SideBar;

class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final AddGroupMemebersActivity activity;

    LetterTouchListener(AddGroupMemebersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = this.activity.adapter.getPositionForSection(s.charAt(0));
        // The adapter returns -1 when no entry matches the letter, so the list stays where it is.
        if (position != -1) {
            this.activity.memberListView.setSelection(position);
        }
    }
}
