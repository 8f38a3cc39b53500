/*
 * Shows a paged, pull-to-refresh list of apps, requesting page one behind a loading dialog as soon
 * as the views are set up. Each successful flag-310 response merges its items into apps without
 * duplicates and advances page. An empty or missing page narrows the list to pulling from the top,
 * and an empty view appears once apps stays empty. Failures and errors only dismiss the dialog,
 * end the refresh and show a toast.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AppBean;
import com.alnolor.yueyue.request.AppListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.AppAdapter;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppActivity extends CommTitleActivity implements RequestCallback {
    PullToRefreshListView appList;
    private AppAdapter appAdapter;
    private ArrayList<AppBean> apps = new ArrayList<>();

    @Override
    protected void handleTitleViews(TextView topTitle, Button topBtn, Button med) {
        topTitle.setText(R.string.find_app);
        topBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_app, null);
    }

    @Override
    protected void initViews() {
        appList = (PullToRefreshListView) findViewById(R.id.app_list);
        appList.setPullToRefreshOverScrollEnabled(false);
        // BOTH allows pulling from the top and the bottom; the mode is narrowed to PULL_FROM_START
        // once a page comes back empty, which stops further loading from the bottom.
        appList.setMode(PullToRefreshBase.Mode.BOTH);
        // Inflated here but attached to the list only when a successful response leaves apps
        // empty.
        emptyView = View.inflate(mContext, R.layout.empty_layer, null);
        ((TextView) emptyView.findViewById(R.id.emptyTv)).setText(R.string.no_app_info);

        appList.setOnRefreshListener(new AppRefreshListener(this));

        appAdapter = new AppAdapter(apps);
        appList.setAdapter(appAdapter);

        // 发送请求
        DialogUtils.showLoading(mContext, "加载中...");
        AppListRequest request = new AppListRequest(this);
        request.submitAppList(page).execute(mContext);
    }


    private View emptyView;
    /**
     * Number of the next page to request; it advances after every response with code 1, even an
     * empty one, and stays put on failures and errors.
     */
    int page = 1;

    @Override
    public void onResponse(int flag, Object httpResult) {
        switch (flag) {
            case 310: //拉取APP列表
                HttpResult bean = (HttpResult) httpResult;

                if (bean.code == 1) {//返回码为1时处理列表

                    // page still holds the number just requested, so a page-one result replaces
                    // the list instead of adding to it.
                    if (page == 1) {
                        apps.clear();
                    }
                    // Advanced before the result is inspected: if page 3 comes back empty, page
                    // becomes 4 and the list switches to pulling from the top only.
                    page += 1;

                    if (bean.result != null && bean.result instanceof List) {
                        List<AppBean> list = (List<AppBean>) bean.result;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Duplicates are skipped through contains, which relies on
                                // AppBean's equals.
                                if (!apps.contains(list.get(i))) {
                                    apps.add(list.get(i));
                                }
                            }
                            appAdapter.notifyDataSetChanged();
                            appList.onRefreshComplete();
                        } else {
                            appList.onRefreshComplete();
                            appList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.show(mContext, getString(R.string.alnolor_no_more_data));
                        }
                    } else {
                        appList.onRefreshComplete();
                        appList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtils.show(mContext, getString(R.string.alnolor_no_more_data));
                    }

                    // Checked after the merge, so it fires when the list is still empty after this
                    // response, e.g. page one returning no items.
                    if (apps.size() <= 0) {
                        appList.onRefreshComplete();
                        appList.setEmptyView(emptyView);
                        appList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A code other than 1 leaves page and mode unchanged, so the next pull asks
                    // for the same page again.
                    appList.onRefreshComplete();
                    ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
                }

                dismissLoading();

                break;
            default:
                break;
        }
    }

    /**
     * Like a failed code, an error keeps page and the list as they are.
     */
    @Override
    public void onError(int flag, HashMap<String, Object> errorInfo) {
        switch (flag) {
            case 310://拉取APP列表
                dismissLoading();
                appList.onRefreshComplete();
                ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
                break;
        }
    }
}
