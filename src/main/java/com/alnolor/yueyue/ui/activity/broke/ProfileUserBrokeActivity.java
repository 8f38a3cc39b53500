/*
 * Shows another user's broke posts, taken from the userInfo extra. A single-page pager holds one
 * ProfileUserBrokeFragment of type 0 for that user's uid. The title says her posts or his posts
 * depending on the user's sex field.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter;
import com.alnolor.yueyue.ui.fragment.broke.ProfileUserBrokeFragment;

import java.util.ArrayList;

/**
 * 他(她)的爆料
 */
public class ProfileUserBrokeActivity extends CommTitleActivity {

    /**
     * The default instance is replaced by the intent extra in handleTitleViews; initViews reads
     * uid from whatever this field holds at that time.
     */
    private PhotoFeedInfo userInfo = new PhotoFeedInfo();
    private ViewPager viewPager;

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
        userInfo = (PhotoFeedInfo) getIntent().getSerializableExtra("userInfo");
        // A sex value of 0 selects the female title; any other value selects the male one.
        if (userInfo.sex == 0) {
            titleCenter.setText("她的爆料");
        } else {
            titleCenter.setText("他的爆料");
        }
        titleLeftButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_user_disclose, null);
    }

    @Override
    protected void initViews() {

        viewPager = (ViewPager) findViewById(R.id.profile_user_disclose_viewPager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        ProfileUserBrokeFragment fragment = new ProfileUserBrokeFragment();
        // Type 0 is the same type ProfileMyBrokeActivity uses for its published-posts page.
        fragment.setType(0);
        fragment.setUserId(userInfo.uid);
        fragments.add(fragment);

        GlobalFragmentViewPagerAdapter adapter = new GlobalFragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ProfileUserBrokePageListener());
    }

    /**
     * Page listener with no actions; with a single page there is no tab state to update.
     */
    private class ProfileUserBrokePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }
    }
}
