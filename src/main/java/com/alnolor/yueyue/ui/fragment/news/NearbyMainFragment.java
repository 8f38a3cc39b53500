/*
 * Nearby-people screen: one users list feeds both a pull-to-refresh list and a grid, and the saved
 * style decides which one is visible at start. The first time the page becomes visible it applies
 * saved filter values to searchInfo and requests a page of users; a new filter replaces searchInfo
 * and reloads from page 1. refreshList, run after users arrive, fills missing distances, sorts,
 * redraws both views and sets which ends can be pulled. A style-change event fades out the visible
 * view, leaving the swap to animation listeners.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NearbySearchInfoBean;
import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.NearbyUserRequest;
import com.alnolor.yueyue.ui.adapter.NearbyGridAdapter;
import com.alnolor.yueyue.ui.adapter.NearbyListAdapter;
import com.alnolor.yueyue.ui.dialog.NearbyFilterDialog;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.sort.NearbyUserComparator;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

/**
 * 附近人界面
 */
public class NearbyMainFragment extends BaseFragment {

    PullToRefreshListView nearbyListView;
    PullToRefreshGridView nearbyGridView;
    private NearbyListAdapter listAdapter;
    private NearbyGridAdapter gridAdapter;
    private boolean loaded;
    private TextView listEmptyText;
    private TextView gridEmptyText;

    ArrayList<NearbyUserInfoBean> users = new ArrayList<>();

    /**
     * 1 shows the grid and anything else shows the list; switchStyle sets 1 or 2.
     */
    private int viewStyle = UserManager.getNearbyStyle();

    int page = 1;
    private final int pageSize = 42;

    public NearbySearchInfoBean searchInfo = new NearbySearchInfoBean();

    Handler handler = new NearbyMessageHandler(this);

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_nearby_main, container, false);
    }

    @Override
    protected void initViews() {
        nearbyListView = (PullToRefreshListView) findView(R.id.nearbyListView);
        nearbyGridView = (PullToRefreshGridView) findView(R.id.nearbyGridView);

        if (viewStyle == 1) {
            nearbyListView.setVisibility(View.INVISIBLE);
            nearbyGridView.setVisibility(View.VISIBLE);
        } else {
            nearbyListView.setVisibility(View.VISIBLE);
            nearbyGridView.setVisibility(View.INVISIBLE);
        }

        listAdapter = new NearbyListAdapter(context, users);
        nearbyListView.setAdapter(listAdapter);
        nearbyListView.setMode(PullToRefreshBase.Mode.BOTH);
        nearbyListView.setPullToRefreshOverScrollEnabled(false);
        // Each view has its own empty layer, whose text stays hidden until refreshList finds no
        // users.
        View listEmptyView = View.inflate(context, R.layout.empty_layer, null);
        listEmptyText = (TextView) listEmptyView.findViewById(R.id.emptyTv);
        listEmptyText.setText(getString(R.string.str_no_nearby_person));
        listEmptyText.setVisibility(View.GONE);
        nearbyListView.setEmptyView(listEmptyView);


        gridAdapter = new NearbyGridAdapter(context, users);
        nearbyGridView.setAdapter(gridAdapter);
        nearbyGridView.setMode(PullToRefreshBase.Mode.BOTH);
        nearbyGridView.setPullToRefreshOverScrollEnabled(false);
        View gridEmptyView = View.inflate(context, R.layout.empty_layer, null);
        gridEmptyText = (TextView) gridEmptyView.findViewById(R.id.emptyTv);
        gridEmptyText.setText(getString(R.string.str_no_nearby_person));
        gridEmptyText.setVisibility(View.GONE);
        nearbyGridView.setEmptyView(gridEmptyView);


        nearbyListView.setOnItemClickListener(new NearbyItemClickListener(this));
        nearbyGridView.setOnItemClickListener(new NearbyPlainItemClickListener(this));

        nearbyListView.setOnRefreshListener(new NearbyPullRefreshListener(this));
        nearbyGridView.setOnRefreshListener(new NearbyGridRefreshListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {

            //检查筛选条件
            int backupSex = UserManager.getInt(NearbyFilterDialog.valSex);
            int backupDistance = UserManager.getInt(NearbyFilterDialog.valDistance);
            int saveSex = UserManager.getInt(NearbyFilterDialog.keySex);
            int saveDistance = UserManager.getInt(NearbyFilterDialog.keyDistance);
            // Values stored under valDistance and valSex reach searchInfo only when the numbers
            // under keyDistance and keySex are above zero; otherwise searchInfo keeps its
            // defaults.
            if (saveDistance > 0) {
                searchInfo.distance = backupDistance;
            }
            if (saveSex > 0) {
                searchInfo.sex = backupSex;
            }

            // Set before the request, so later visibility hints never start another first load.
            loaded = true;

            if (users.size() <= 0) {
                DialogUtils.showLoading(getContext(), getString(R.string.str_search_nearby_tip));
            }

            loadUsers();
        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.getEvent().getEventId()) {
            case R.id.eventbus_change_nearby_style:
                switchStyle();
                break;
        }
    }

    public void openFilter() {
        new NearbyFilterDialog(context, R.style.dialog)
                .setSearchInfo(searchInfo)
                .setCallBack(new NearbySearchCallback(this))
                .show();
    }

    public int getViewStyle() {
        return viewStyle;
    }

    /**
     * Replaces the filter and reloads from page 1 with a loading dialog; users is not cleared
     * here.
     */
    public void setSearchInfo2(NearbySearchInfoBean searchInfo) {
        this.searchInfo = searchInfo;

        DialogUtils.showLoading(getContext(), getString(R.string.str_search_nearby_tip));
        page = 1;
        loadUsers();
    }

    /**
     * 改变附近用户列表的显示样式
     */
    private void switchStyle() {
        // The visible view, not viewStyle, picks the direction. Each branch fades the visible view
        // from alpha 1 to 0 over 300 ms and leaves the swap to its listener.
        if (nearbyListView.getVisibility() == View.VISIBLE) {
            //切换样式到grid
            ObjectAnimator hide = ObjectAnimator.ofFloat(nearbyListView, "alpha", 1f, 0f);
            hide.setDuration(300);
            hide.addListener(new NearbyHideAnimListener(this));
            hide.start();
            // viewStyle changes as the fade starts, so getViewStyle reports the new style before
            // the fade ends.
            viewStyle = 1;
        } else {
            // This animation also fades the grid out, from 1 to 0; NearbyShowAnimListener handles
            // the rest.
            ObjectAnimator show = ObjectAnimator.ofFloat(nearbyGridView, "alpha", 1f, 0f);
            show.setDuration(300);
            show.addListener(new NearbyShowAnimListener(this));
            show.start();
            viewStyle = 2;
        }
    }

    /**
     * 加载附近用户
     */
    final void loadUsers() {
        // Sends the filter's sex and distance with page and a pageSize of 42; the request is built
        // with a NearbyResponseForwarder holding this fragment.
        new NearbyUserRequest(new NearbyResponseForwarder(this))
                .requestNearbyUsers(searchInfo.sex, searchInfo.distance, page, pageSize).execute(this);
    }

    /**
     * 加载附近用户成功后，刷新列表
     *
     * @param end 是否到达列表底部
     */
    void refreshList(boolean end) {
        //确认距离计算是否完成
        for (int i = 0; i < users.size(); i++) {
            NearbyUserInfoBean user = users.get(i);
            // A distance of zero or less counts as not yet computed. It is filled from the user's
            // lat and lng values, which are passed to getDistance longitude first.
            if (user.distance <= .0) {
                double lat = StringUtils2.parseDouble(user.lat);
                double lng = StringUtils2.parseDouble(user.lng);
                double dis = StringUtils2.getDistance(lng, lat);
                user.distance = dis;
                users.set(i, user);
            }
        }
        // Sorting after the fill means every user has a distance when NearbyUserComparator
        // compares them.
        Collections.sort(users, new NearbyUserComparator());

        // Both adapters share users, so both are notified and both views leave their refresh
        // state, whichever one is shown.
        listAdapter.notifyDataSetChanged();
        nearbyListView.onRefreshComplete();
        gridAdapter.notifyDataSetChanged();
        nearbyGridView.onRefreshComplete();

        // At the end of the data only pulling from the top stays on; otherwise both ends are
        // enabled again.
        if (end) {
            nearbyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            nearbyGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            nearbyListView.setMode(PullToRefreshBase.Mode.BOTH);
            nearbyGridView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // The empty text shows on both views only when users is empty after this load.
        if (users.size() > 0) {
            listEmptyText.setVisibility(View.GONE);
            gridEmptyText.setVisibility(View.GONE);
        } else {
            listEmptyText.setVisibility(View.VISIBLE);
            gridEmptyText.setVisibility(View.VISIBLE);
        }
    }
}
