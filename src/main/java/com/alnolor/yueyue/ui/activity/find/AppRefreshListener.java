package com.alnolor.yueyue.ui.activity.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnolor.yueyue.request.AppListRequest;

/**
 * 应用推荐列表：下拉从第一页重新加载，上拉加载下一页
 */
class AppRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AppActivity activity;

    AppRefreshListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.appList.setMode(PullToRefreshBase.Mode.BOTH);
        new AppListRequest(activity).submitAppList(activity.page).execute(activity.mContext);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new AppListRequest(activity).submitAppList(activity.page).execute(activity.mContext);
    }
}
