/*
 * Links pull gestures on the tag-record list to ProfileTagsActivity.loadMessages. Pulling down
 * resets page to 1, so TagsHandler replaces the list. Pulling up keeps the page that TagsHandler
 * advanced after the last successful load.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TagsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProfileTagsActivity activity;

    TagsRefreshListener(ProfileTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.loadMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages();
    }
}
