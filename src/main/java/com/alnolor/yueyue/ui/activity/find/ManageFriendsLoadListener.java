/*
 * Chooses the request behind a load-more of the friend-management list. While refreshing, it sends
 * requestByStringAndInts with 1 and 1, and ManageFriendsHandler clears the old list when the next
 * page arrives. Otherwise requestWithFlag gets the count already in friendList, e.g. 20 when 20
 * rows are loaded.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.views.MyLoadListView;

class ManageFriendsLoadListener implements MyLoadListView.OnLoaderListener {
    final ManageFriendsActivity activity;

    ManageFriendsLoadListener(final ManageFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        if (activity.refreshing) {
            ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 1, activity.responseHandler, activity.mContext);
        } else {
            ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", activity.responseHandler, activity.mContext, activity.friendList.size(), activity.categoryId, activity.pageSize, activity.pageIndex, false);
        }
    }
}
