package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.FriendsGroupAddRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ManageFriendsAdapter;
import com.alnolor.yueyue.ui.dialog.FriendsFilterPopupWindow;
import com.alnolor.yueyue.ui.views.SideBar;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.sort.ManageFriendsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 选择好友：新建分组、向已有分组添加成员
 */
public class SelectFriendsActivity extends CommTitleActivity implements RequestCallback {

    final ArrayList<ManageFriendsBean> friends = new ArrayList<>();
    final ArrayList<ManageFriendsBean> selectedFriends = new ArrayList<>();
    final ArrayList<ManageFriendsBean> oppositeSexFriends = new ArrayList<>();
    final ArrayList<ManageFriendsBean> singleFriends = new ArrayList<>();
    ManageFriendsAdapter adapter;
    PullToRefreshListView refreshListView;
    ViewGroup selectedContainer;
    Button confirmButton;
    FriendsFilterPopupWindow filterPopupWindow;
    View filterButton;

    /**
     * 0 为分组选人
     */
    int selectType;

    /**
     * 要添加成员的分组号，为 null 时新建分组
     */
    String groupInfo;

    final Handler responseHandler = new SelectFriendsHandler(this);
    private final View.OnClickListener clickListener = new SelectFriendsClickListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.select_friends);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_select_friends, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        groupInfo = getIntent().getStringExtra("group_id");
        refreshListView = (PullToRefreshListView) findViewById(R.id.select_friends_list);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        selectedContainer = (ViewGroup) findViewById(R.id.select_friends_selected_box);
        confirmButton = (Button) findViewById(R.id.select_friends_btn_ok);
        filterButton = findViewById(R.id.select_friends_btn_filter);
        confirmButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        findViewById(R.id.select_friends_add_friends_button).setOnClickListener(clickListener);
        ((SideBar) findViewById(R.id.select_friends_sidebar)).setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        filterPopupWindow = new FriendsFilterPopupWindow(mContext, clickListener);

        adapter = new ManageFriendsAdapter(mContext, friends);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(new SelectFriendsItemClickListener(this));

        showLoading();
        if (StringUtils2.isEmpty(UserManager.getFriendIds())) {
            ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", responseHandler, mContext, 0, 2, 0, 0, true);
        } else {
            responseHandler.sendEmptyMessage(162);
        }
    }

    /**
     * 显示好友（JSON），已在分组中的标为已选
     */
    void loadFriends(String json) {
        ArrayList<ManageFriendsBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<ManageFriendsBean>>() {
        }.getType());
        ArrayList<String> selectedIds = getIntent().getStringArrayListExtra("has_select_data");
        friends.clear();
        selectedFriends.clear();
        for (ManageFriendsBean bean : list) {
            bean.setSortLetter(StringUtils2.getSortLetter(bean.getName()));
            if (selectedIds != null && selectedIds.contains(bean.getUid())) {
                bean.setChecked(true);
                selectedFriends.add(bean);
            }
            friends.add(bean);
        }
        Collections.sort(friends, new ManageFriendsComparator());
        adapter.setFriends(friends);
        findViewById(R.id.select_friends_add_friends_button).setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 把已选的好友加入分组
     */
    void addFriendsToGroup() {
        StringBuilder uids = new StringBuilder();
        for (ManageFriendsBean bean : selectedFriends) {
            uids.append(uids.length() > 0 ? "," : "").append(bean.getUid());
        }
        new FriendsGroupAddRequest(this).submitFriendsGroupAdd(uids.toString(), groupInfo).execute(mContext);
    }

    @Override
    public void onResponse(int requestId, Object response) {
        switch (requestId) {
            //新建分组，结果为分组号
            case 156:
                if (response == null) {
                    dismissLoading();
                    ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
                    return;
                }
                groupInfo = (String) response;
                addFriendsToGroup();
                break;
            //加入分组
            case 160:
                dismissLoading();
                if (response == null) {
                    ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("friendsData", selectedFriends);
                setResult(4097, intent);
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
        ToastUtils.show(mContext, getString(R.string.network_error));
    }
}
