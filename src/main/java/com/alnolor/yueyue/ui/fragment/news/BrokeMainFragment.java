/*
 * News-tip home screen: a horizontal strip of category tabs sits above a ViewPager of
 * BrokeListFragment pages. On first visibility it puts the fixed "new" and "hot" tabs into types
 * and sends a type-list request through a BrokeResponseForwarder holding this fragment; setupPages
 * then builds one page per type left after a filter on the current user's sex. Each page change
 * calls selectType, which marks the matching tab and scrolls the strip, and a broke-news-success
 * event returns to the first page.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.BrokeTypeBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.BrokeTypeListRequest;
import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;
import com.alnolor.yueyue.ui.adapter.BrokeTypeAdapter;
import com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.fragment.broke.BrokeListFragment;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 爆料主页
 */
public class BrokeMainFragment extends BaseFragment {

    ViewPager viewPager;
    RecyclerView tabView;
    BrokeTypeAdapter tabAdapter;

    private LinearLayoutManager tabLayoutManager;


    /**
     * ViewPager pages, appended by setupPages, one per type that passes the sex filter.
     */
    private ArrayList<Fragment> pages = new ArrayList<>();

    ArrayList<BrokeTypeBean> types = new ArrayList<>();
    /**
     * Handed to every page by setAdInfoMap in setupPages.
     */
    HashMap<String, ArrayList<AdInfoBean>> adsByType = new HashMap<>();

    Handler handler = new BrokeMessageHandler(this);

    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.getEvent().getEventId()) {
            // Other event ids fall through and are ignored.
            case R.id.eventbus_broke_news_successful:
                //爆料发布成功，回到第一个tab
                viewPager.setCurrentItem(0);
                break;

        }
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_disclose_main, container, false);
    }

    @Override
    protected void initViews() {
        tabView = (RecyclerView) findView(R.id.brokeMainTabView);
        viewPager = (ViewPager) findView(R.id.brokeMainVp);
        tabLayoutManager = new LinearLayoutManager(context);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabView.setLayoutManager(tabLayoutManager);
        tabAdapter = new BrokeTypeAdapter(types);
        tabAdapter.setOnItemClickListener(new BrokeTabClickListener(this));
        tabView.setAdapter(tabAdapter);

        // When types already holds entries as the views are built, the loading dialog is dismissed
        // here.
        if (types.size() > 0) {
            DialogUtils.dismissLoading(getContext());
        }
    }

    private boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            loaded = true;

            if (types.size() <= 0) {
                DialogUtils.showLoading(getContext(), "加载中...");
            }

            loadTypes();
        }
    }

    /**
     * 初始化爆料tab
     */
    private void loadTypes() {
        // Clearing first resets types to exactly the two fixed tabs, with "new" selected.
        types.clear();

        BrokeTypeBean news = new BrokeTypeBean();
        news.is_select = true;
        news.type_id = "new";
        news.type_name = "最新";
        types.add(news);
        BrokeTypeBean hot = new BrokeTypeBean();
        hot.is_select = false;
        hot.type_id = "hot";
        hot.type_name = "最热";
        types.add(hot);

        new BrokeTypeListRequest(new BrokeResponseForwarder(this)).requestTypes().execute(this);
    }

    public void openCreateNews() {
        Intent intent = new Intent(context, CreateBrokeTheNewsActivity.class);
        startActivity(intent);
    }


    /**
     * 分类列表获取成功后，建立分类列表
     */
    final void setupPages() {
        //添加各种分类
        //排除用户性别
        int cur = 0;
        // cur ends as the last index in types whose sex value the user prefers, or 0 if none.
        // Example for sex 1 with values "2", "0", "1", "0": indices 0, 1 and 3 get pages, index 2
        // is skipped, and cur ends at 3.
        for (int i = 0; i < types.size(); i++) {
            BrokeTypeBean type = types.get(i);
            // A user with sex 1 keeps types marked "0" and skips those marked "1"; any other user
            // keeps "1" and skips "0". Types with other values are kept for everyone but never set
            // cur.
            if (SessionCache.currentUser.sex ==1) {
                if (type.sex.equals("0")) {
                    cur = i;
                } else if (type.sex.equals("1")) {
                    continue;
                }
            } else {
                if (type.sex.equals("1")) {
                    cur = i;
                } else if (type.sex.equals("0")) {
                    continue;
                }
            }

            // Each kept type gets its own list fragment keyed by its type_id.
            BrokeListFragment fragment = BrokeListFragment.newInstance(type.type_id);
            fragment.setAdInfoMap(adsByType);
            pages.add(fragment);
        }

        GlobalFragmentViewPagerAdapter adapter = new GlobalFragmentViewPagerAdapter(
                getBaseActivity().getSupportFragmentManager(),
                pages
        );
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        // The ViewPager opens at cur, an index counted in types.
        viewPager.setCurrentItem(cur);
    }

    /**
     * 设置指定分类为当前选中分类
     *
     * @param index 选中分类的位置
     */
    private void selectType(int index) {
        //修改选中状态
        for (int i = 0; i < types.size(); i++) {
            BrokeTypeBean type = types.get(i);
            // Only the tab at index ends up selected; an index outside the list clears every tab.
            type.is_select = i == index;
            types.set(i, type);
        }
        tabAdapter.notifyDataSetChanged();

        int start = tabLayoutManager.findFirstVisibleItemPosition();
        int end = tabLayoutManager.findLastVisibleItemPosition();
        int disSelect = index + 1;
        int disPrevious = index - 1;
        // The strip scrolls so the selected tab does not sit at an edge. At or next to the first
        // visible tab, it scrolls to the tab before; at or next to the last, it scrolls to the tab
        // after, clamped to 0 and size minus 1. Example with tabs 2 to 6 visible: index 3 scrolls
        // to 2, index 5 to 6, and index 4 not at all.
        if (index <= start + 1) {
            if (disPrevious >= 0) {
                tabView.scrollToPosition(disPrevious);
            } else {
                tabView.scrollToPosition(0);
            }
        } else if (index >= end - 1) {
            if (disSelect < types.size()) {
                tabView.scrollToPosition(disSelect);
            } else {
                tabView.scrollToPosition(types.size() - 1);
            }
        }

    }

    /**
     * 爆料页卡切换监听器
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(
                int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every page change the ViewPager reports, by swipe or by setCurrentItem, moves the
            // tab highlight.
            selectType(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

}
