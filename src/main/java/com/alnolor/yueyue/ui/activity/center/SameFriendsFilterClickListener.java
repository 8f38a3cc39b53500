/*
 * Handles the filter, search and tab buttons of ProfileSameFriendsActivity. The sex and marriage
 * buttons write into the filter of the current tab, which is sameFilter for tab 0 and oppoFilter
 * otherwise. Each then refreshes the filter views, shows loading and calls loadFriends. On the
 * second tab every such change also sets oppoNeedReload, and so does switching to that tab. The
 * search button hands the filter panel to StringUtils2.toggleView with a SortArrowCallback, which
 * keeps the arrow icon in step.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils2;

class SameFriendsFilterClickListener implements View.OnClickListener {
    final ProfileSameFriendsActivity activity;

    SameFriendsFilterClickListener(ProfileSameFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_sf_sex_male:
                // Sex codes written here are 1 for the male button, 0 for the female button and 2
                // for no limit.
                if (activity.currentTab == 0) {
                    activity.sameFilter.sex = 1;
                } else {
                    activity.oppoNeedReload = true;
                    activity.oppoFilter.sex = 1;
                }
                activity.updateFilterViews();
                activity.showLoading();
                activity.loadFriends();
                break;
            case R.id.profile_sf_sex_famale:
                if (activity.currentTab == 0) {
                    activity.sameFilter.sex = 0;
                } else {
                    activity.oppoNeedReload = true;
                    activity.oppoFilter.sex = 0;
                }
                activity.updateFilterViews();
                activity.showLoading();
                activity.loadFriends();
                break;
            case R.id.profile_sf_sex_nolimit:
                if (activity.currentTab == 0) {
                    activity.sameFilter.sex = 2;
                } else {
                    activity.oppoFilter.sex = 2;
                    activity.oppoNeedReload = true;
                }
                activity.updateFilterViews();
                activity.showLoading();
                activity.loadFriends();
                break;
            // Marriage codes are 1 for single and 0 for no limit.
            case R.id.profile_sf_marray_single:
                if (activity.currentTab == 0) {
                    activity.sameFilter.marriage = 1;
                } else {
                    activity.oppoNeedReload = true;

                    activity.oppoFilter.marriage = 1;
                }
                activity.updateFilterViews();
                activity.showLoading();
                activity.loadFriends();
                break;
            case R.id.profile_sf_marray_nolimit:
                if (activity.currentTab == 0) {
                    activity.sameFilter.marriage = 0;
                } else {
                    activity.oppoNeedReload = true;

                    activity.oppoFilter.marriage = 0;
                }
                activity.updateFilterViews();
                activity.showLoading();
                activity.loadFriends();
                break;
            case R.id.profile_sf_search_button:
                // toggleView receives filterLayout and a callback that swaps the arrow drawable on
                // searchButton whenever it reports back.
                StringUtils2.toggleView(activity.filterLayout, new SortArrowCallback(this));
                break;
            case R.id.sameFriendButton:
                // The tab buttons only move the ViewPager; item 0 is the first list and item 1 is
                // the second.
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.oppoFriendButton:
                activity.oppoNeedReload = true;
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
