/*
 * Screen contract for a paged applicant list, adding refresh-complete and load-finished signals.
 */
package com.alnolor.yueyue.date.view;

import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;

import java.util.ArrayList;

public interface ApplyUserListView extends LoadingView {

    void showApplyUsers(boolean refresh, ArrayList<DateApplyUserInfoBean> t);
    void onRefreshComplete();
    void onLoadFinished();
}
