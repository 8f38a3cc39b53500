/*
 * Lists the users who applied to one date, with pull-to-refresh and load-more. It works in manage
 * mode (0) or view-only mode (1), chosen from intent extras. The mode, the date id and a flag go
 * to ManageDateAdapter together with the SubmitPresenter. loadPage(true, dateId) starts the first
 * load, and pages of applicants arrive in showApplyUsers. Both presenters are attached in
 * initViews and detached in onDestroy. Confirming a close ends in onRefreshComplete, which posts a
 * close-date event and finishes.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.PoemListPresenter;
import com.alnolor.yueyue.chat.presenter.SubmitPresenter;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.date.view.ApplyUserListView;
import com.alnolor.yueyue.date.view.PagedView;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ManageDateAdapter;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

public class ManageDateActivity extends CommTitleActivity implements PagedView, ApplyUserListView {
    @Bind(R.id.manage_date_list)
    MyLoadListView mManageDateList;
    @Bind(R.id.manage_date_ptr)
    PtrFrameLayout mManageDatePtr;
    /**
     * The adapter receives this same list; it is only cleared and appended in place, never
     * reassigned.
     */
    ArrayList<DateApplyUserInfoBean> applyUsers = new ArrayList<DateApplyUserInfoBean>();
    PoemListPresenter presenter;
    private SubmitPresenter applyPresenter;

    private ManageDateAdapter adapter;
    /**
     * An int field, so it stays 0 (manage) unless initViews switches it to 1.
     */
    private int mode;//0 管理 1 查看 默认是管理模式
    String dateId;
    private boolean hasEndOrSuccessState;

    @Override
    protected void handleTitleViews(TextView title_tv, Button title_left_btn, Button title_right_btn) {
        title_tv.setText(R.string.str_manage);
        title_left_btn.setVisibility(View.VISIBLE);
        title_left_btn.setText(R.string.go_back);
        title_right_btn.setText(R.string.close_date);
        title_right_btn.setTextColor(getResources().getColor(R.color.text_normal_red));
        title_right_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_manage_date, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setSwipeBackEnable(true);
        int isEnd = getIntent().getIntExtra("isEnd", 0);
        int isClose = getIntent().getIntExtra("isClose", 0);
        int isSuccess = getIntent().getIntExtra("isSuccess", 0);
        hasEndOrSuccessState = false;
        // Missing extras read as 0. For example, isClose=2 gives view mode; isClose=0 with isEnd=1
        // gives view mode with the flag set; all zeros keep manage mode.
        if (isClose == 2 || isEnd > 0 || isSuccess > 0) {
            mode = 1;
        }
        // The flag needs the date not closed and isEnd or isSuccess exactly 1. So isEnd=2 gives
        // view mode but leaves the flag false.
        if (isClose == 0 && (isEnd == 1 || isSuccess == 1)) {
            hasEndOrSuccessState = true;
        }
        dateId = getIntent().getStringExtra("id");

        // View mode hides the close button, so closeDate cannot be reached from the title bar.
        if (mode == 1) {
            titleRightButton.setVisibility(View.GONE);
        }

        // Both presenters are attached before the adapter is built and before loadPage, so early
        // results have a view to report to.
        presenter = new PoemListPresenter();
        presenter.attachView(this);

        applyPresenter = new SubmitPresenter();
        applyPresenter.attachView(this);

        MyPtrHeader header = new MyPtrHeader(mContext);
        // The same header object is both the header view and a UI handler, so it follows the pull
        // state it draws.
        mManageDatePtr.setHeaderView((View) header);
        mManageDatePtr.addPtrUIHandler((PtrUIHandler) header);
        mManageDatePtr.setPtrHandler(new ManageDateRefreshHandler(this));
        mManageDateList.addOnLoaderListener(new ManageDateLoadListener(this));
        // The mode and flag are fixed here; nothing later passes new values to the adapter.
        adapter = new ManageDateAdapter(applyUsers, mode, mContext, applyPresenter, dateId, hasEndOrSuccessState);
        mManageDateList.setAdapter(adapter);
        presenter.loadPage(true, dateId);
    }

    @OnClick(R.id.titleRightButton)
    public void closeDate() {
        DialogUtils.showConfirmDialog(mContext, getString(R.string.close_date), getString(R.string.close_date_tip), new ManageDateResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        applyPresenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showApplyUsers(boolean isRefresh, ArrayList<DateApplyUserInfoBean> applyUsers) {
        if (isRefresh) {
            this.applyUsers.clear();
        }
        if (applyUsers != null && applyUsers.size() > 0) {
            this.applyUsers.addAll(applyUsers);
            if (applyUsers.size() == presenter.getPageSize()) {
                mManageDateList.loadComplete();
            } else {
                mManageDateList.loadEnd();
            }
        } else {
            // The end text is chosen by mode only on an empty refresh; an empty later page keeps
            // whatever text was set before.
            if (isRefresh) {
                if (mode == 0) {
                    mManageDateList.setLoadEndStringId(R.string.no_one_apply);
                } else if (mode == 1) {
                    mManageDateList.setLoadEndStringId(R.string.date_has_end);
                }
            }
            mManageDateList.loadEnd();
        }
        // refreshComplete is called only while a pull is in progress, so an append-only load
        // leaves the header alone.
        if (mManageDatePtr.isPullToRefresh()) {
            mManageDatePtr.refreshComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageLoaded(boolean isRefresh, int position) {
        if (isRefresh) {
            applyUsers.get(position).enrol_statue = 1;
            adapter.decrementRemaining();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinished() {
        mManageDatePtr.refreshComplete();
        mManageDateList.loadComplete();
    }

    @Override
    public void onRefreshComplete() {
        titleRightButton.setVisibility(View.GONE);
        EventBean event = new EventBean();
        event.setEventId(R.id.eventbus_close_date);
        EventBusManager.getInstance().post2(new EventMessage(event));
        finish();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(mContext, toast);
    }
}
