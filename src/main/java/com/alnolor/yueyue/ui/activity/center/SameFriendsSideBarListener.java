/*
 * Scrolls the first-tab friend list to the first entry for the letter touched on the side bar,
 * using only the string's first character.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.ui.views.SideBar;

class SameFriendsSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ProfileSameFriendsActivity activity;

    SameFriendsSideBarListener(ProfileSameFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.sameFriendsAdapter.getPositionForLetter(s.charAt(0));
        // The adapter returns -1 when no entry matches, and then the list is left alone.
        if (position != -1) {
            activity.sameFriendsListView.getRefreshableView().setSelection(position);
        }
    }
}
