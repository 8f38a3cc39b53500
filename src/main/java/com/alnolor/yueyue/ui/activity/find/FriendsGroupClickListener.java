/*
 * Handles the friend-groups screen buttons. The create button and the title's right button both
 * show a loading dialog and send the same request; the left title button closes the screen.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class FriendsGroupClickListener implements View.OnClickListener {
    final FriendsGroupActivity activity;
    FriendsGroupClickListener(final FriendsGroupActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friends_group_btn_create:
            case R.id.titleRightButton:
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // The current user's uid is made a string by concatenation, so
                // SessionCache.currentUser must be set. The reply is delivered to
                // activity.responseHandler.
                ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 1, activity.responseHandler, activity.mContext);
                break;
            case R.id.titleLeftButton:
                activity.finish();
                break;
        }
    }
}
