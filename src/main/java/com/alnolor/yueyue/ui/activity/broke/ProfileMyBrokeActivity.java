/*
 * Shows the current user's broke posts in three swipeable pages: published, liked and contacted.
 * Each page is a ProfileMyBrokeFragment with its own type. Tabs and pager stay in step both ways:
 * a tab click sets the pager page, and a page change disables the selected tab and enables the
 * other two.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter;
import com.alnolor.yueyue.ui.fragment.broke.ProfileMyBrokeFragment;

import java.util.ArrayList;

/**
 * 我的爆料
 */
public class ProfileMyBrokeActivity extends CommTitleActivity {

    /**
     * The three tabs and the pager are package-visible so ProfileMyBrokeClickListener can change
     * them; the disabled tab marks the selected page.
     */
    TextView publishTab;  //我发布的
    TextView likeTab; //我赞过的
    TextView contactTab; //我联系的
    ViewPager viewPager;
    private View.OnClickListener tabClickListener = new ProfileMyBrokeClickListener(this);

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
        titleCenter.setText("我的爆料");
        titleLeftButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_my_disclose, null);
    }

    @Override
    protected void initViews() {
        publishTab = (TextView)findViewById(R.id.profile_my_disclose_publish);
        likeTab = (TextView)findViewById(R.id.profile_my_disclose_like);
        contactTab = (TextView)findViewById(R.id.profile_my_disclose_contact);
        viewPager = (ViewPager)findViewById(R.id.profile_my_disclose_viewPager);

        likeTab.setOnClickListener(tabClickListener);
        contactTab.setOnClickListener(tabClickListener);
        publishTab.setOnClickListener(tabClickListener);

        // List order is page order: index 0, 1 and 2 belong to the publish, like and contact tabs.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ProfileMyBrokeFragment fragment1 = new ProfileMyBrokeFragment();
        // The types are 0, 2 and 3 for pages 0, 1 and 2. A page index is not the same number as
        // its type, so keep each pair together when reordering.
        fragment1.setType(0);
        ProfileMyBrokeFragment fragment2 = new ProfileMyBrokeFragment();
        fragment2.setType(2);
        ProfileMyBrokeFragment fragment3 = new ProfileMyBrokeFragment();
        fragment3.setType(3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        GlobalFragmentViewPagerAdapter adapter = new GlobalFragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The page listener is added only after this call, so onPageSelected does not run for the
        // first page, and the tabs start in the states the layout gives them.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ProfileMyBrokePageListener());

    }

    private class ProfileMyBrokePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any position outside 0 to 2 leaves all three tabs unchanged.
            if (position == 0) {
                publishTab.setEnabled(false);
                likeTab.setEnabled(true);
                contactTab.setEnabled(true);
            } else if (position == 1) {
                publishTab.setEnabled(true);
                likeTab.setEnabled(false);
                contactTab.setEnabled(true);
            } else if (position == 2) {
                publishTab.setEnabled(true);
                likeTab.setEnabled(true);
                contactTab.setEnabled(false);
            }
        }
    }
}
