/*
 * Shows a paged list of date applicants in a recycler view, with a footer that reads "Loading..."
 * or "More...". Views are built once, and the root view is kept when the fragment's view is
 * recreated. loadData posts an ApplyLoadTask, which fills dataList, calls onLoadComplete and bumps
 * page. ApplyScrollListener calls showLoading and loadData when the list is scrolled to its end.
 * The package-visible fields layoutManager, loading, dataList, adapter and page are the state
 * these helper classes share.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.ui.adapter.date.DateApplyListAdapter;
import com.alnolor.yueyue.ui.views.MyRecyclerView;

import java.util.ArrayList;

public class DateApplyListFragment extends Fragment {
    private Context context;
    private MyRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private TextView footerSubText;

    private View rootView = null;
    /**
     * Set by the scroll listener and cleared by onLoadComplete. It keeps two loads from
     * overlapping.
     */
    boolean loading = false;
    private boolean finished = false;

    /**
     * The same list object is handed to the adapter, so items the task appends show after
     * notifyDataSetChanged.
     */
    ArrayList<DateApplyUserInfoBean> dataList = new ArrayList<>();
    DateApplyListAdapter adapter;

    int page = 1;
    private int pageSize = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On the first call, the views are inflated and wired and the first page is requested.
        // Later calls reuse the cached rootView and detach it from its old parent first, because a
        // view that has a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_layout, container, false);
            initViews();
            setScrollListener();
            setAdapter();
            loadData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.fragmentListLv);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        footerView = View.inflate(getContext(), R.layout.footer_load_listview, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_load_listview_progress);
        footerText = (TextView) footerView.findViewById(R.id.footer_load_listview_text);
        footerSubText = (TextView) footerView.findViewById(R.id.footer_load_listview_sub_text);
        // The footer is added once here. showLoading and showLoadMore only change its children
        // afterwards.
        recyclerView.addFootView(footerView);
    }

    private void setScrollListener() {
        recyclerView.addOnScrollListener(new ApplyScrollListener(this));
    }

    private void setAdapter() {
        adapter = new DateApplyListAdapter(context);
        adapter.setApplyUsers(dataList);
    }

    final void loadData() {
        // new Handler() binds to the calling thread's looper, the main thread for both callers, so
        // the task runs there after 1000 ms and may touch views and the adapter.
        new Handler().postDelayed(new ApplyLoadTask(this), 1000);
    }

    /**
     * 加载完成回调接口
     */
    public void onLoadComplete() {
        // The footer goes back to "More..." and loading is cleared, so the next scroll to the end
        // can start another load.
        showLoadMore();
        loading = false;
        finished = false;
    }

    final void showLoading() {
        footerSubText.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("加载中...");
        footerProgress.setVisibility(View.VISIBLE);
    }

    private void showLoadMore() {
        footerSubText.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("更多...");
        // INVISIBLE keeps the progress bar's space, so the footer text does not shift between the
        // loading and more states.
        footerProgress.setVisibility(View.INVISIBLE);
    }
}
