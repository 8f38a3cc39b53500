/*
 * A pull-to-refresh on the friend list clears oppoNeedReload and then reloads friends through the
 * activity. Filter changes and tab switches set that flag before they load.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SameFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProfileSameFriendsActivity activity;

    SameFriendsRefreshListener(ProfileSameFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.oppoNeedReload = false;
        activity.loadFriends();
    }
}
