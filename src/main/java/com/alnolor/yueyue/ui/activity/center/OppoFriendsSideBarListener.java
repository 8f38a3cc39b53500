/*
 * Scrolls the second-tab friend list to the first entry for the letter touched on the side bar,
 * looking up only the string's first character.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.ui.views.SideBar;

class OppoFriendsSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ProfileSameFriendsActivity activity;

    OppoFriendsSideBarListener(ProfileSameFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.oppoFriendsAdapter.getPositionForLetter(s.charAt(0));
        // -1 means the adapter has no entry for that letter, and the list stays where it is.
        if (position != -1) {
            activity.oppoFriendsListView.getRefreshableView().setSelection(position);
        }
    }
}
