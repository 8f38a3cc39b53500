package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.ui.dialog.DateFilterDialog;
import com.alnolor.yueyue.ui.fragment.date.DateListFragment;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Applies the filter chosen in the filter dialog. The bean is stored on the activity and saved
 * through UserManager, then handed to the list fragment on the page currently shown.
 */
class DateFilterCallback implements DateFilterDialog.OnSelectCallBack {
    final DateMainActivity activity;

    DateFilterCallback(DateMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(DateSearchInfoBean bean) {
        // A null bean leaves the current filter, the saved copy and the list unchanged.
        if (bean != null) {
            activity.searchInfo = bean;
            UserManager.saveDateSearchInfo(activity.searchInfo);
            // The visible page's fragment is cast to DateListFragment, so every entry in fragments
            // must be of that type. Pages not on screen are not given the new filter here.
            DateListFragment dateListFragment = (DateListFragment) activity.fragments.get(activity.viewPager.getCurrentItem());
            dateListFragment.applySearch(activity.searchInfo);
        }
    }
}
