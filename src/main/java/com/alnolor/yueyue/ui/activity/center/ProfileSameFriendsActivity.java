package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GlobalViewPagerAdapter;
import com.alnolor.yueyue.ui.adapter.ProfileSameFriendsAdapter;
import com.alnolor.yueyue.ui.views.SideBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 共同好友与对方的好友：两个标签页，按性别、婚恋筛选，右侧字母索引
 */
public class ProfileSameFriendsActivity extends CommTitleActivity {

    /**
     * 筛选条件：sex 0 女，1 男，2 不限；marriage 1 单身，0 不限
     */
    static class FriendFilter {
        int sex = 2;
        int marriage = 0;
    }

    PhotoFeedInfo userInfo = new PhotoFeedInfo();
    private long userId;

    /**
     * 0 共同好友，1 对方的好友
     */
    int currentTab = 0;
    final FriendFilter sameFilter = new FriendFilter();
    final FriendFilter oppoFilter = new FriendFilter();
    boolean oppoNeedReload = true;

    final ArrayList<SortInfoBean> sameFriends = new ArrayList<>();
    final ArrayList<SortInfoBean> oppoFriends = new ArrayList<>();
    ProfileSameFriendsAdapter sameFriendsAdapter;
    ProfileSameFriendsAdapter oppoFriendsAdapter;
    PullToRefreshListView sameFriendsListView;
    PullToRefreshListView oppoFriendsListView;

    View filterLayout;
    TextView searchButton;
    ViewPager viewPager;
    private Button sameTabButton;
    private Button oppoTabButton;

    final Handler handler = new SameFriendsHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        if (getIntent().hasExtra("userInfo")) {
            userInfo = (PhotoFeedInfo) getIntent().getSerializableExtra("userInfo");
        }
        userId = getIntent().getLongExtra("uid", userInfo.uid);
        if (getIntent().getIntExtra("type", 0) == 1) {
            currentTab = 1;
        }
        titleView.setText(userInfo.nick);
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_same_friends, null);
    }

    @Override
    protected void initViews() {
        View.OnClickListener filterListener = new SameFriendsFilterClickListener(this);
        filterLayout = findViewById(R.id.profile_sf_filter_layout);
        searchButton = (TextView) findViewById(R.id.profile_sf_search_button);
        sameTabButton = (Button) findViewById(R.id.sameFriendButton);
        oppoTabButton = (Button) findViewById(R.id.oppoFriendButton);
        oppoTabButton.setText(userInfo.sex == 0 ? "她的好友" : "他的好友");
        int[] filterIds = {R.id.profile_sf_sex_male, R.id.profile_sf_sex_famale, R.id.profile_sf_sex_nolimit,
                R.id.profile_sf_marray_single, R.id.profile_sf_marray_nolimit, R.id.profile_sf_search_button,
                R.id.sameFriendButton, R.id.oppoFriendButton};
        for (int id : filterIds) {
            findViewById(id).setOnClickListener(filterListener);
        }

        View samePage = View.inflate(mContext, R.layout.page_same_friends, null);
        sameFriendsListView = (PullToRefreshListView) samePage.findViewById(R.id.same_friends_list);
        sameFriendsAdapter = new ProfileSameFriendsAdapter(mContext);
        sameFriendsAdapter.setItems(sameFriends);
        sameFriendsListView.setAdapter(sameFriendsAdapter);
        sameFriendsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sameFriendsListView.setOnRefreshListener(new SameFriendsRefreshListener(this));
        sameFriendsListView.setOnItemClickListener(new SameFriendsItemClickListener(this));
        ((SideBar) samePage.findViewById(R.id.same_friends_sidebar))
                .setOnTouchingLetterChangedListener(new SameFriendsSideBarListener(this));

        View oppoPage = View.inflate(mContext, R.layout.page_same_friends, null);
        oppoFriendsListView = (PullToRefreshListView) oppoPage.findViewById(R.id.same_friends_list);
        oppoFriendsAdapter = new ProfileSameFriendsAdapter(mContext);
        oppoFriendsAdapter.setItems(oppoFriends);
        oppoFriendsListView.setAdapter(oppoFriendsAdapter);
        oppoFriendsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        oppoFriendsListView.setOnRefreshListener(new SameFriendsRefreshListener(this));
        oppoFriendsListView.setOnItemClickListener(new OppoFriendsItemClickListener(this));
        ((SideBar) oppoPage.findViewById(R.id.same_friends_sidebar))
                .setOnTouchingLetterChangedListener(new OppoFriendsSideBarListener(this));

        ArrayList<View> pages = new ArrayList<>();
        pages.add(samePage);
        pages.add(oppoPage);
        viewPager = (ViewPager) findViewById(R.id.profile_sf_viewpager);
        viewPager.setAdapter(new GlobalViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateFilterViews();
                if (position == 0 || oppoNeedReload) {
                    showLoading();
                    loadFriends();
                }
            }
        });

        updateFilterViews();
        showLoading();
        if (currentTab == 1) {
            viewPager.setCurrentItem(1);
        } else {
            loadFriends();
        }
        setSwipeBackEnable(true);
    }

    /**
     * 按当前标签页显示标签与筛选项的选中状态
     */
    final void updateFilterViews() {
        FriendFilter filter = currentTab == 0 ? sameFilter : oppoFilter;
        sameTabButton.setEnabled(currentTab != 0);
        oppoTabButton.setEnabled(currentTab != 1);
        findViewById(R.id.profile_sf_sex_male).setSelected(filter.sex == 1);
        findViewById(R.id.profile_sf_sex_famale).setSelected(filter.sex == 0);
        findViewById(R.id.profile_sf_sex_nolimit).setSelected(filter.sex == 2);
        findViewById(R.id.profile_sf_marray_single).setSelected(filter.marriage == 1);
        findViewById(R.id.profile_sf_marray_nolimit).setSelected(filter.marriage == 0);
    }

    /**
     * 按当前标签页与筛选条件加载好友
     */
    final void loadFriends() {
        if (currentTab == 0) {
            ApiRequests.requestSameFriends(userId, 0, sameFilter.sex, sameFilter.marriage, mContext, handler);
        } else {
            oppoNeedReload = false;
            ApiRequests.requestSameFriends(userId, 1, oppoFilter.sex, oppoFilter.marriage, mContext, handler);
        }
    }
}
