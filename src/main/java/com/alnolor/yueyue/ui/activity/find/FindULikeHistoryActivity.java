/*
 * Shows two tabbed lists in a NoScrollViewPager: page 0 lists the users the person liked and page
 * 1 lists their matches. initViews builds both pages from the same list layout, each with its own
 * LikeHistoryAdapter over likeList or matchList and its own empty view, and then sends both
 * requests, whose replies go to the shared dataHandler. The page-change listener disables the tab
 * button of the page on screen, so the current tab can't be pressed again.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GlobalViewPagerAdapter;
import com.alnolor.yueyue.ui.adapter.LikeHistoryAdapter;
import com.alnolor.yueyue.ui.views.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 类描述:推荐喜欢的人匹配记录页
 */
public class FindULikeHistoryActivity extends CommTitleActivity {

    Button myTabButton;
    Button matchTabButton;
    /**
     * Page order is set by the order in which views are added to pageViews: like list first, match
     * list second.
     */
    NoScrollViewPager viewPager;

    private GlobalViewPagerAdapter pagerAdapter;
    LikeHistoryAdapter matchAdapter;

    LikeHistoryAdapter likeAdapter;
    // 页卡视图集合
    private final ArrayList<View> pageViews = new ArrayList<View>();

    // 匹配列表数据
    ArrayList<ULikeUserinfoBean> matchList = new ArrayList<ULikeUserinfoBean>();
    // 喜欢列表数据
    ArrayList<ULikeUserinfoBean> likeList = new ArrayList<ULikeUserinfoBean>();

    private boolean initialized = false;

    private View.OnClickListener tabClickListener = new FindULikeHistoryTabClickListener(this);

    Handler dataHandler = new FindULikeHistoryDataHandler(this);

    @Override
    protected void handleTitleViews(TextView textView, Button button, Button button2) {
        textView.setText("记录");
        button.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_find_ulike_history, null);
    }

    @Override
    protected void initViews() {
        // Lets the user close this screen by swiping it away.
        setSwipeBackEnable(true);
        myTabButton = (Button) findViewById(R.id.history_button_my);
        matchTabButton = (Button) findViewById(R.id.history_button_match);
        viewPager = (NoScrollViewPager) findViewById(R.id.find_u_like_history_vp);
        myTabButton.setOnClickListener(tabClickListener);
        matchTabButton.setOnClickListener(tabClickListener);

        // 页卡一
        View likeView = View.inflate(mContext, R.layout.activity_like_history_list, null);
        PullToRefreshListView likeListView = (PullToRefreshListView) likeView.findViewById(R.id.find_u_like_history_lv);
        // Pull-to-refresh is turned off, so the widget is used only as a plain list with an empty
        // view.
        likeListView.setMode(PullToRefreshBase.Mode.DISABLED);

        likeAdapter = new LikeHistoryAdapter(mContext, likeList);
        likeListView.setAdapter(likeAdapter);

        View emptyLayer1 = View.inflate(mContext, R.layout.empty_layer, null);
        TextView textView1 = (TextView) emptyLayer1.findViewById(R.id.emptyTv);
        textView1.setText("你还没有喜欢的人哟~");
        // The empty view appears in place of the list while likeList has no items.
        likeListView.setEmptyView(emptyLayer1);
        likeListView.setOnItemClickListener(new FindULikeHistoryItemClickListener(this));
        // The long-click listener has to be set on the inner ListView returned by
        // getRefreshableView; only the like page gets one.
        likeListView.getRefreshableView().setOnItemLongClickListener(new FindULikeHistoryItemLongClickListener(this));

        pageViews.add(likeView);

        // 页卡二
        View matchView = View.inflate(mContext, R.layout.activity_like_history_list, null);
        PullToRefreshListView matchListView = (PullToRefreshListView) matchView.findViewById(R.id.find_u_like_history_lv);
        matchListView.setMode(PullToRefreshBase.Mode.DISABLED);
        matchAdapter = new LikeHistoryAdapter(mContext, matchList);
        matchListView.setAdapter(matchAdapter);

        View emptyLayer2 = View.inflate(mContext, R.layout.empty_layer, null);
        TextView textView2 = (TextView) emptyLayer2.findViewById(R.id.emptyTv);
        textView2.setText("你还没有配对成功的人哟~");
        matchListView.setEmptyView(emptyLayer2);
        matchListView.setOnItemClickListener(new FindULikeMatchItemClickListener(this));
        pageViews.add(matchView);

        // The index of each view in pageViews is its page number, which onPageSelected relies on.
        pagerAdapter = new GlobalViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        // Both requests share dataHandler; loadMatchHistory calls showLoading again, so the
        // loading view is requested twice here.
        showLoading();
        loadLikeHistory();
        loadMatchHistory();
    }

    private void loadMatchHistory() {
        showLoading();
        // The like list uses requestExtraCtx and the match list uses requestFinalCtx.
        ApiRequests.requestFinalCtx(mContext, dataHandler);
    }

    private void loadLikeHistory() {
        ApiRequests.requestExtraCtx(mContext, dataHandler);
    }

    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Page 0 disables the "my" tab and page 1 disables the match tab; any other index changes
         * nothing.
         */
        public void onPageSelected(int arg0) {
            switch (arg0) {
            case 0:
                myTabButton.setEnabled(false);
                matchTabButton.setEnabled(true);
                break;

            case 1:
                myTabButton.setEnabled(true);
                matchTabButton.setEnabled(false);
                break;
            }
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }
}
