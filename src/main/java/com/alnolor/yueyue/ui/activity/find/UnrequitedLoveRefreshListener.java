/*
 * Drives the pull-to-refresh on the unrequited-love list. Pulling down resets the paging and the
 * two loaded flags, cancels pending HTTP requests for this context, and fetches the love-me list
 * and the draft loves again, hiding both fragments meanwhile. Pulling up asks for a page at the
 * current loadOffset.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.LoveMeListRequest;
import com.alnolor.yueyue.request.UnrequitedLoveDraftRequest;
import com.alnolor.yueyue.request.UnrequitedLoveListRequest;

class UnrequitedLoveRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UnrequitedLoveActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Mode BOTH allows pulling in either direction again.
        activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.loadOffset = 0;
        activity.loveMeLoaded = false;
        activity.friendsLoaded = false;
        // Pending requests are cancelled before the new ones start, so replies from the earlier
        // load are dropped once the state has been reset.
        HttpManager.getInstance().cancelRequests(activity.mContext);
        (new LoveMeListRequest(activity)).fetchPage(1).execute(activity.mContext);
        (new UnrequitedLoveDraftRequest(activity)).fetchLoves().execute(activity.mContext);
        activity.getSupportFragmentManager().beginTransaction().hide(activity.myLoveFragment).hide(activity.loveMeFragment).commit();
        activity.setBackgroundKeepPadding(activity.friendsCountView, R.drawable.bg_top_circule);
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        (new UnrequitedLoveListRequest(activity)).submitUnrequitedLove((new StringBuilder(String.valueOf(SessionCache.currentUser.uid))).toString(), activity.loadOffset, activity.pageSize).execute(activity.mContext);
    }

    UnrequitedLoveRefreshListener(UnrequitedLoveActivity activity) {
        this.activity = activity;
    }
}
