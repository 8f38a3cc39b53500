/*
 * Shows three date lists in a ViewPager, one DateListFragment per page, built with type values 1,
 * 2 and 3, the stored search filter and the current user's uid. The title buttons and the three
 * tab labels all share one click listener. Paging keeps the tab labels in step by disabling the
 * label of the page on screen. The screen opens on the middle page. When a bus event reports that
 * a date was created, only that middle list is refreshed.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.support.v4.app.Fragment;
import com.alnolor.yueyue.data.session.SessionCache;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter;
import com.alnolor.yueyue.ui.dialog.DateFilterDialog;
import com.alnolor.yueyue.ui.fragment.date.DateListFragment;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

/**
 * 约会首页
 */
public class DateMainActivity extends CommTitleActivity {
    ViewPager viewPager;
    /**
     * This default instance is replaced in initViews by the filter stored in UserManager, before
     * any fragment is built.
     */
    DateSearchInfoBean searchInfo = new DateSearchInfoBean();
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One listener instance serves the filter button, the create button and all three tab labels,
     * so it must tell them apart by view.
     */
    private View.OnClickListener tabClickListener = new MainTabClickListener(this);
    private TextView tabButton1;
    private TextView tabButton2;
    private TextView tabButton3;

    @Override
    protected void handleTitleViews(TextView title_tv, Button title_left_btn, Button title_right_btn) {
        title_left_btn.setText("筛选");
        title_left_btn.setOnClickListener(tabClickListener);
        // Clears every compound drawable so the left button shows only the "筛选" text.
        title_left_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        title_left_btn.setVisibility(View.VISIBLE);
        title_tv.setText("约会");
        title_right_btn.setVisibility(View.VISIBLE);
        title_right_btn.setOnClickListener(tabClickListener);
        title_right_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_create_new, 0);
        title_right_btn.setContentDescription(getString(R.string.create_date));

    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_date_main, null);
    }

    @Override
    protected void initViews() {
        searchInfo = UserManager.getSearchInfo();
        viewPager = (ViewPager) findViewById(R.id.dateMainVp);
        tabButton1 = (TextView) findViewById(R.id.titleCenterButton1);
        tabButton2 = (TextView) findViewById(R.id.titleCenterButton2);
        tabButton3 = (TextView) findViewById(R.id.titleCenterButton3);
        tabButton1.setOnClickListener(tabClickListener);
        tabButton2.setOnClickListener(tabClickListener);
        tabButton3.setOnClickListener(tabClickListener);
        // The middle label starts disabled to match the middle page that is opened at the end of
        // this method.
        tabButton2.setEnabled(false);
        // Type values run one ahead of pager positions: position 0 holds type 1, position 1 type
        // 2, position 2 type 3. SessionCache.currentUser must already be set here.
        DateListFragment fragment0 = DateListFragment.newInstance(1, searchInfo, SessionCache.currentUser.uid);
        fragments.add(fragment0);
        DateListFragment fragment1 = DateListFragment.newInstance(2, searchInfo, SessionCache.currentUser.uid);
        fragments.add(fragment1);
        DateListFragment fragment2 = DateListFragment.newInstance(3, searchInfo, SessionCache.currentUser.uid);
        fragments.add(fragment2);

        // The adapter gets the same list, so an index into fragments is also the page position.
        // The event handler below relies on this.
        viewPager.setAdapter(new GlobalFragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The listener is added before setCurrentItem, so the jump to the middle page can reach
        // selectTab too.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        viewPager.setCurrentItem(1);

    }


    /**
     * Seeds the filter dialog with a fresh read from UserManager rather than the searchInfo field,
     * and anchors it below v. DateFilterCallback receives the chosen filter.
     */
    public void showNewsPopMenu(View v) {
        new DateFilterDialog(this).setSearchData(UserManager.getSearchInfo()).setCallBack(new DateFilterCallback(this)).showAsDropDown(v);
    }

    /**
     * Enables all three labels, then disables the one at position, so the disabled label marks the
     * current page. For example, position 2 leaves labels 1 and 2 enabled and label 3 disabled. A
     * position outside 0..2 leaves all three enabled.
     */
    private void selectTab(int position) {
        tabButton1.setEnabled(true);
        tabButton2.setEnabled(true);
        tabButton3.setEnabled(true);
        switch (position) {
            case 0:
                tabButton1.setEnabled(false);
                break;
            case 1:
                tabButton2.setEnabled(false);
                break;
            case 2:
                tabButton3.setEnabled(false);
                break;
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // Only the date-created event is handled; every other event id falls through and is
        // ignored.
        switch (event.getEvent().getEventId()) {
            case R.id.eventbus_has_create_date:
                LogUtils.log("dev-test", "发布约会完成---刷新列表");
                // The size check guarantees that index 1 exists before the cast. Only the middle
                // list, of type 2, is refreshed.
                if (fragments != null && fragments.size() >= 3) {
                    LogUtils.log("dev-test", "发布约会完成---刷新列表--执行");
                    ((DateListFragment) fragments.get(1)).refresh();
                }
                break;
        }
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            selectTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

}
