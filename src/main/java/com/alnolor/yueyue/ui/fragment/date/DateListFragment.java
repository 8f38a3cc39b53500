/*
 * Shows a pull-to-refresh, load-more list of dates whose source depends on typePage, 1 to 6, read
 * from the arguments that newInstance builds. initViews wires the list, the empty view, the
 * refresh header and listeners to helper classes that receive this fragment. setUserVisibleHint
 * starts the first load only when the page first becomes visible. loadData picks a request class
 * and a callback for each typePage. The callbacks hand results to handler, which shares dateList,
 * adapter, listView, refreshLayout and pageNo with this class.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.os.Bundle;
import com.alnolor.yueyue.data.session.SessionCache;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.request.api.date.DateCustomSearchRequest;
import com.alnolor.yueyue.request.api.date.DateRecommendRequest;
import com.alnolor.yueyue.request.api.date.DateSearchRequest;
import com.alnolor.yueyue.request.api.date.DateSquareRequest;
import com.alnolor.yueyue.ui.adapter.date.DateListAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.UserManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

public class DateListFragment extends BaseFragment {

    PtrFrameLayout refreshLayout;
    MyLoadListView listView;
    DateListAdapter adapter;
    private TextView emptyView;

    //==params==
    private long uid;
    /**
     * Set on the first visible call, so visibility changes later start no second initial load.
     */
    private boolean dataRequested; // 是否已请求过数据

    private DateSearchInfoBean searchInfo = new DateSearchInfoBean();
    int pageNo = 1;
    int pageSize = 20;

    ArrayList<DateListInfoBean> dateList = new ArrayList<>();

    /**
     * Stays 1 when the arguments carry no typePage, which makes loadData use the same-city search
     * branch.
     */
    private int typePage = 1;

    //==handler==
    Handler handler = new DateMessageHandler(this);

    public static DateListFragment newInstance(int typePage, DateSearchInfoBean searchInfo, long uid) {
        DateListFragment f = new DateListFragment();
        Bundle args = new Bundle();
        args.putInt("typePage", typePage);
        args.putLong("uid", uid);
        // searchInfo is stored only when non-null; otherwise onCreate keeps the default empty
        // DateSearchInfoBean.
        if (null != searchInfo) {
            args.putSerializable("searchData", searchInfo);
        }
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments() && getArguments().containsKey("typePage")) {
            typePage = getArguments().getInt("typePage");
        }
        if (null != getArguments() && getArguments().containsKey("uid")) {
            uid = getArguments().getLong("uid");
        }
        if (null != getArguments()&& getArguments().containsKey("searchData")) {
            searchInfo = (DateSearchInfoBean) getArguments().getSerializable("searchData");
        }
        // A uid of 0 or less, including a missing argument, falls back to
        // SessionCache.currentUser.uid.
        uid = uid > 0 ? uid : SessionCache.currentUser.uid;
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_date_list, container, false);
    }

    @Override
    protected void initViews() {
        refreshLayout = (PtrFrameLayout) findView(R.id.dateMainPullBox);
        listView = (MyLoadListView) findView(R.id.dateMainListView);
        emptyView = (TextView) findView(R.id.dateMainEmptyLayer); // 空界面提示
        // typePages 5 and 6 get a see-more link that posts an event; every other typePage gets a
        // DateCreateClickListener.
        if (typePage != 5 && typePage != 6) {
            emptyView.setText(Html.fromHtml("暂时还没有约会，<font color=\"#2695FF\">马上发起</font>"));
            this.emptyView.setOnClickListener(new DateCreateClickListener(this));
        } else {
            emptyView.setText(Html.fromHtml("暂时还没有约会，<font color=\"#2695FF\">随便逛逛</font>"));
            this.emptyView.setOnClickListener(new SeeMoreClickListener(this));
        }

        // The list footer takes its normal and end-of-data text from these string ids.
        listView.setLoadNormalStringId(R.string.load_more_info);
        listView.setLoadEndStringId(R.string.alnolor_no_more_date);

        listView.setEmptyView(emptyView);

        MyPtrHeader header = new MyPtrHeader(context);
        refreshLayout.setHeaderView((View) header);
        refreshLayout.addPtrUIHandler((PtrUIHandler) header);
        // Pull-to-refresh, load-more and item clicks are all delegated to helper classes that
        // receive this fragment.
        refreshLayout.setPtrHandler(new DateRefreshHandler(this));

        listView.addOnLoaderListener(new DateLoadMoreListener(this));
        listView.setOnItemClickListener(new DateItemClickListener(this));

        adapter = new DateListAdapter(context); // 这个必须放在setDispplayMode之前
        adapter.setDateList(dateList);
        adapter.setDisplayMode(typePage);
        listView.setAdapter(adapter);

        if (dateList.size() > 0) { // 已有数据时关闭加载框
            DialogUtils.dismissLoading(context);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 先判断数据加载
        if (isVisibleToUser && !dataRequested) {
            // dataRequested is set before loadData, so another visible call made while the request
            // is still running starts nothing.
            dataRequested = true;

            if (dateList.size() <= 0) {
                DialogUtils.showLoading(getContext(), "加载中..."); // 只有空界面下显示这个
            }
            loadData();
        }
    }

    //========================================
    //============== Data Methods ===============
    //========================================

    public void applySearch(DateSearchInfoBean searchInfo) {
        // Replaces the filters and restarts at page 1. Unlike the first load, it shows the loading
        // dialog even when the list already has items.
        this.searchInfo = searchInfo;
        this.pageNo = 1;
        LogUtils.log("zhaoliu-test", "搜索条件：" + searchInfo.cityName + "|" + searchInfo.typeSex + "|" + searchInfo.date + "|" + searchInfo.signUpWay);
        DialogUtils.showLoading(getContext(), "加载中...");
        loadData();
    }

    /**
     * 从第一页刷新数据
     */
    public void refresh() {
        // Restarts at page 1 without showing a dialog; the pull-to-refresh header is the only
        // indicator.
        this.pageNo = 1;
        loadData();
    }

    final void loadData() {
        // Each typePage uses its own request and callback. typePages 1 and 2 both use
        // DateSearchRequest, with first argument 2 and 1. typePages 4 and 5 use DateSquareRequest
        // with 1 and 3 plus the uid. Any other typePage sends nothing.
        switch (typePage) {
            case 1:
                DateSearchRequest sameCityReq = new DateSearchRequest(new DateRetryResponseListener(this));
                sameCityReq.execute(2,  pageNo,  pageSize, searchInfo);
                break;

            case 2:
                DateSearchRequest otherRegionReq = new DateSearchRequest(new DateResponseCallback(this));
                otherRegionReq.execute(1,  pageNo,  pageSize, searchInfo);
                break;

            case 3:
                DateCustomSearchRequest customReq = new DateCustomSearchRequest(new DateDataResponseListener(this));
                customReq.execute(pageNo,  pageSize, searchInfo);

                break;

            case 4:
                DateSquareRequest myJoinedReq = new DateSquareRequest(new DateListDataCallback(this));
                myJoinedReq.execute(1,  uid,  pageNo,  pageSize);
                break;

            case 5:
                DateSquareRequest otherJoinedReq = new DateSquareRequest(new DateListSeeMoreCallback(this));
                otherJoinedReq.execute(3,  uid,  pageNo,  pageSize);
                break;

            case 6:
                DateRecommendRequest recommendReq = new DateRecommendRequest(new DateResponseListener(this));
                recommendReq.execute(1,  pageNo,  pageSize);
                break;

            default:
                break;
        }
    }

}
