/*
 * Click listener built on ClickUtils.ViewClickListener that, on any click, calls
 * ApiRequests.saveUserAndLoad with the current user's uid and "getDiscoveryPageData". The clicked
 * view itself is ignored.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class FindViewClickListener extends ViewClickListener {

    private final FindActivity activity;

    FindViewClickListener(final FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        ApiRequests.saveUserAndLoad(SessionCache.currentUser.uid + "", "getDiscoveryPageData");

    }
}//end of view
