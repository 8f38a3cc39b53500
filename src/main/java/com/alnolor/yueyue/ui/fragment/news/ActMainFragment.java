/*
 * Activity list screen: a pull-to-refresh list that can be pulled from either end shows actList
 * through ActInfoListAdapter, with refresh and item taps handled by listener objects given this
 * fragment. The first load waits until the page first becomes visible, then goes through
 * scheduleLoad, which runs an ActSampleLoader one second later.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.os.Handler;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ActInfoBean;
import com.alnolor.yueyue.ui.adapter.ActInfoListAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

/**
 * 活动主界面Fragment
 */
public class ActMainFragment extends BaseFragment {

    PullToRefreshListView listView;
    ActInfoListAdapter adapter;
    ArrayList<ActInfoBean> actList = new ArrayList<>();
    int page = 1;
    private final int pageSize = 10;

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_act_main_layout, container, false);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findView(R.id.actListView);
        adapter = new ActInfoListAdapter(context, actList);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new NewsPullRefreshListener(this));
        listView.setOnItemClickListener(new ActItemClickListener(this));
    }

    /**
     * Set on the first visible hint, so the initial load runs once per fragment instance.
     */
    private boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            loaded = true;

            if (actList.size() <= 0) {
                DialogUtils.showLoading(getContext(), "加载中...");
            }

            //初始加载数据
            scheduleLoad();
        }
    }

    /**
     * 预约1s后处理加载动作
     */
    final void scheduleLoad() {
        // new Handler() uses the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new ActSampleLoader(this), 1000);
    }

}
