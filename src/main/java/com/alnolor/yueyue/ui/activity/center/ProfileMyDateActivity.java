/*
 * Shows a user's date lists in a ViewPager with three tab buttons. The user is taken from the
 * "uid" extra, or else the logged-in session user. For the logged-in user the pager gets three
 * DateListFragment pages (types 4, 5 and 6) and myDateBox is shown. For anyone else it gets only
 * the type 4 page and myDateBox is hidden. Page changes disable the matching tab through
 * updateTabState, tab clicks go to one shared listener, and a bus event with the jump-see-more id
 * closes the screen.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Bundle;
import com.alnolor.yueyue.data.session.SessionCache;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter;
import com.alnolor.yueyue.ui.fragment.date.DateListFragment;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

/**
 * func: a user's dates; the current user also gets two extra tabs
 */
public class ProfileMyDateActivity extends CommTitleActivity {

    @Bind(R.id.myDateTab1)
    Button myDateTab1;

    @Bind(R.id.myDateTab2)
    Button myDateTab2;

    @Bind(R.id.myDateTab3)
    Button myDateTab3;

    @Bind(R.id.myDateVp)
    ViewPager myDateVp;

    @Bind(R.id.myDateBox)
    LinearLayout myDateBox;

    /**
     * Pages handed to the adapter, in tab order. It holds one entry for another user and three for
     * the current user, so a tab index equals its page index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Id of the user whose dates are listed. It stays 0 until initViews resolves it.
     */
    private long userId;

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeft, Button titleRight) {
        titleCenter.setText("我的约会");
        titleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_my_date, null);
    }

    @Override
    protected void initViews() {
        // The field uses below need the views bound first.
        ButterKnife.bind(this);

        // A missing or non-positive uid, such as 0 or -1, falls back to the session user, so the
        // fragments never get an unset id.
        if (getIntent().hasExtra("uid")) {
            userId = getIntent().getLongExtra("uid", 0);
        }
        if (userId <= 0) {
            userId = SessionCache.currentUser.uid;
        }

        // Page 0 is shown first, so its tab starts disabled to mark it as selected. updateTabState
        // keeps this rule on later page changes.
        myDateTab1.setEnabled(false);
        // Only the owner's own screen gets the "my" title and the visible myDateBox.
        if (userId == SessionCache.currentUser.uid) {
            titleCenter.setText("我的约会");
            myDateBox.setVisibility(View.VISIBLE);
        } else {
            titleCenter.setText("Ta的约会");
            myDateBox.setVisibility(View.GONE);
        }
        // Every user gets the type 4 list. newInstance receives the list type, null, and the
        // resolved user id.
        DateListFragment fragment1 = DateListFragment.newInstance(4, null, userId);
        fragments.add(fragment1);
        // Only the owner gets the two extra lists, giving 3 pages for the current user and 1
        // otherwise.
        if (userId == SessionCache.currentUser.uid) {
            DateListFragment fragment2 = DateListFragment.newInstance(5, null, userId);
            fragments.add(fragment2);
            DateListFragment fragment3 = DateListFragment.newInstance(6, null, userId);
            fragments.add(fragment3);
        }

        GlobalFragmentViewPagerAdapter adapter = new GlobalFragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        myDateVp.setAdapter(adapter);
        myDateVp.addOnPageChangeListener(new MyOnPageChangeListener());

        // All three tabs share one listener, which was created with this activity.
        myDateTab1.setOnClickListener(tabClickListener);
        myDateTab2.setOnClickListener(tabClickListener);
        myDateTab3.setOnClickListener(tabClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only page selection matters here, so the scroll callbacks are left empty.
     */
    protected class MyOnPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            updateTabState(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Re-enables all three buttons, then disables the one at position, so one tab at most looks
     * selected. For example, position 1 leaves tabs 1 and 3 enabled and tab 2 disabled. A position
     * above 2 leaves all three enabled.
     */
    private void updateTabState(int position) {
        myDateTab1.setEnabled(true);
        myDateTab2.setEnabled(true);
        myDateTab3.setEnabled(true);
        switch (position) {
            case 0:
                myDateTab1.setEnabled(false);
                break;
            case 1:
                myDateTab2.setEnabled(false);
                break;
            case 2:
                myDateTab3.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields.
        ButterKnife.unbind(this);
    }


    /**
     * The field initializer runs at construction, so the listener already exists when initViews
     * attaches it to the tabs.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    public void onEventMainThread(BusEvent event) {
        // Base handling runs first. Then only the eventbus_jump_see_more id closes this screen,
        // and other ids are ignored here.
        super.onEventMainThread(event);
        switch (event.getEvent().getEventId()) {
            case R.id.eventbus_jump_see_more:
                finish();
                break;
        }
    }
}
