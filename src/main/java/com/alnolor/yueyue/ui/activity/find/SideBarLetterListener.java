/*
 * Scrolls the friend picker's list to the first row filed under the letter touched on the side
 * bar.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.ui.views.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectFriendsActivity activity;

    SideBarLetterListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
            int position = activity.adapter.getPositionForLetter(s.charAt(0));
            if (position != -1) {
                activity.refreshListView.getRefreshableView().setSelection(position);
            }
    }
}
