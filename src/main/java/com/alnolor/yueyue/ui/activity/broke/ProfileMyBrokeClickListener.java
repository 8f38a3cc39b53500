/*
 * Tab click handler for the my-broke screen. Each of the three tabs disables itself, enables the
 * other two and moves the pager to its page: publish to 0, like to 1 and contact to 2.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.view.View;

import com.alnolor.yueyue.R;

class ProfileMyBrokeClickListener implements View.OnClickListener {
    final ProfileMyBrokeActivity activity;

    ProfileMyBrokeClickListener(ProfileMyBrokeActivity profileMyBrokeActivity) {
        this.activity = profileMyBrokeActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_my_disclose_publish:  //我发布的
                // Tab states are set here as well as in the activity's page listener, and both
                // paths set the same state for each page.
                activity.publishTab.setEnabled(false);
                activity.likeTab.setEnabled(true);
                activity.contactTab.setEnabled(true);
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.profile_my_disclose_like: //我赞过的
                activity.publishTab.setEnabled(true);
                activity.likeTab.setEnabled(false);
                activity.contactTab.setEnabled(true);
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.profile_my_disclose_contact: //我联系的
                activity.publishTab.setEnabled(true);
                activity.likeTab.setEnabled(true);
                activity.contactTab.setEnabled(false);
                activity.viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
