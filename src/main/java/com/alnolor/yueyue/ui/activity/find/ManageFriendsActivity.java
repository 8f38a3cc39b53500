package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ManageFriendsAdapter;
import com.alnolor.yueyue.ui.dialog.FriendsFilterPopupWindow;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.sort.ManageFriendsComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 管理好友：按字母排序的好友与通讯录联系人，过滤、删除、分组、添加
 */
public class ManageFriendsActivity extends CommTitleActivity {

    final ArrayList<ManageFriendsBean> friendList = new ArrayList<>();
    ManageFriendsAdapter friendAdapter;
    MyLoadListView friendsListView;
    FriendsFilterPopupWindow filterPopup;
    View filterAnchor;
    TextView countText;
    View bottomBar;
    View titleBar;

    /**
     * 过滤类型：0 全部，1 单身，2 异性
     */
    int filterType;
    boolean loaded;
    /**
     * 为 true 时下次结果先清空列表
     */
    boolean refreshing;
    boolean longPressEnabled = true;

    /**
     * 好友列表的类别：0 为好友与通讯录联系人
     */
    int categoryId = 0;
    int pageSize = 20;
    int pageIndex = 0;

    final Handler responseHandler = new ManageFriendsHandler(this);
    private final View.OnClickListener clickListener = new ManageFriendsClickListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.manage_friends);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
        right.setText(R.string.str_add);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_manage_friends, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        friendsListView = (MyLoadListView) findViewById(R.id.manage_friends_list);
        countText = (TextView) findViewById(R.id.manage_friends_count);
        titleBar = findViewById(R.id.manage_friends_title_bar);
        bottomBar = findViewById(R.id.manage_friends_bottom_bar);
        filterAnchor = findViewById(R.id.manage_friends_btn_filter);
        filterAnchor.setOnClickListener(clickListener);
        findViewById(R.id.manage_friends_btn_group).setOnClickListener(clickListener);
        filterPopup = new FriendsFilterPopupWindow(mContext, clickListener);

        friendAdapter = new ManageFriendsAdapter(mContext, friendList);
        friendAdapter.clickListener = clickListener;
        friendsListView.setAdapter(friendAdapter);
        friendsListView.setOnItemClickListener(new ManageFriendsItemClickListener(this));
        friendsListView.setOnItemLongClickListener(new ManageFriendsLongClickListener(this));
        friendsListView.addOnLoaderListener(new ManageFriendsLoadListener(this));

        showLoading();
        ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 1, responseHandler, mContext);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 回到本页时重新加载（可能加了或删了好友）
        refreshing = true;
        ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 1, responseHandler, mContext);
    }

    /**
     * 解析一页好友，按字母排序后显示
     */
    static void parseFriendList(ManageFriendsActivity activity, String json) {
        ArrayList<ManageFriendsBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<ManageFriendsBean>>() {
        }.getType());
        for (ManageFriendsBean bean : list) {
            bean.setSortLetter(StringUtils2.getSortLetter(bean.getName()));
        }
        activity.friendList.addAll(list);
        Collections.sort(activity.friendList, new ManageFriendsComparator());
        switch (activity.filterType) {
            case 1:
                activity.loadSingleFriends();
                break;
            case 2:
                activity.loadOppositeFriends();
                break;
            default:
                activity.loadAllFriends();
                break;
        }
    }

    void loadAllFriends() {
        friendAdapter.setFriends(friendList);
        dismissLoading();
    }

    /**
     * 异性好友
     */
    void loadOppositeFriends() {
        ArrayList<ManageFriendsBean> list = new ArrayList<>();
        for (ManageFriendsBean bean : friendList) {
            if (bean.getSex() >= 0 && bean.getSex() != SessionCache.currentUser.sex) {
                list.add(bean);
            }
        }
        friendAdapter.setFriends(list);
        dismissLoading();
    }

    /**
     * 单身好友
     */
    void loadSingleFriends() {
        ArrayList<ManageFriendsBean> list = new ArrayList<>();
        for (ManageFriendsBean bean : friendList) {
            if (bean.getMarriage() == 1) {
                list.add(bean);
            }
        }
        friendAdapter.setFriends(list);
        dismissLoading();
    }
}
