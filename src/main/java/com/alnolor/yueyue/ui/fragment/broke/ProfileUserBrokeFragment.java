/*
 * Shows another user's published (type 0) or claimed (type 1) broke news in a pull-to-refresh
 * list, with type and userId set through their setters before the views are built. items starts
 * empty, with no cache; loadData requests the current page for userId through MyBrokeListRequest
 * or MyClaimListRequest, and refreshList pushes items to the adapter and toggles the empty layer.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.MyBrokeListRequest;
import com.alnolor.yueyue.request.MyClaimListRequest;
import com.alnolor.yueyue.ui.adapter.UserBrokeNewsAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

/**
 * 用户爆料列表  tabType, 0:发布的  1:认领的
 */
public class ProfileUserBrokeFragment extends BaseFragment {

    PullToRefreshListView listView;

    private View emptyView;
    private UserBrokeNewsAdapter adapter;

    /**
     * 数据类型
     0         发布的
     1         认领的
     */
    private int type;

    /**
     * Sent with every request; stays 0 if setUserId is never called.
     */
    private long userId;

    ArrayList<BrokeNewsBean> items = new ArrayList<>();

    private boolean firstLoad = true;

    /**
     * Page number sent with each request, starting at 1; pageSize fixes 15 entries per page.
     */
    int page = 1;
    private int pageSize = 15;

    Handler              handler    = new ProfileUserBrokeHandler(this);

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_profile_my_disclose, container, false);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findView(R.id.global_viewpager_listview);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);

        emptyView = View.inflate(context, R.layout.empty_layer, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.emptyTv);
        emptyView.setVisibility(View.GONE);
        // Only the inner TextView is handed to the list as its empty view.
        listView.setEmptyView(emptyTv);

        // setup data - 空列表提示
        switch (type) {
            case 0:
                emptyTv.setText(Html.fromHtml("Ta还没有发布爆料哦~"));
                break;
            case 1:
                emptyTv.setText(Html.fromHtml("Ta还没有认领爆料哦~"));
                break;
        }


        // create adapter use items
        adapter = new UserBrokeNewsAdapter(context, type);
        adapter.setItems(items);
        adapter.setHandler(handler);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ProfileUserBrokeItemClickListener(this));
        listView.setOnRefreshListener(new ProfileUserBrokeRefreshListener(this));
        /**
         *  close dialog when cached items are shown
         */
        if (items.size() > 0) {
            DialogUtils.dismissLoading(context);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // First time visible: the dialog is shown only if items is empty, then a load always runs.
        // Later visibility reloads only while the list is still empty.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            if (items.size() <= 0) {
                DialogUtils.showLoading(getContext(), "加载中...");
            }
            loadData();
        } else if (isVisibleToUser && !firstLoad) {
            if (items.size() <= 0) {
                loadData();
            }
        }
    }



    /**
     * 刷新列表
     */
    final void refreshList() {

        // Updates the empty layer's visibility and hands items back to the adapter before
        // notifying it.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载ListView的数据
     */
    final void loadData() {
        // Type 0 uses MyBrokeListRequest and type 1 uses MyClaimListRequest, both with page,
        // pageSize and userId; other values send no request.
        switch (type) {
            case 0:
                new MyBrokeListRequest(new ProfileUserBrokeFirstCallback(this)).requestMyBroke(page, pageSize, userId).execute(this);
                break;
            case 1:
                new MyClaimListRequest(new ProfileUserBrokeSecondCallback(this)).requestMyClaim(page, pageSize, userId).execute(this);
                break;
        }
    }
}
