/*
 * Handles each page of sign-up users for the detail screen. It merges the page into the activity's
 * applyUsers list, refreshes applyAdapter and tells the first tab's load list whether more pages
 * remain. Page 1 replaces the list, and a full page advances applyPage.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

class ApplyListCallback implements HttpManager.RequestCallback {
	final DateDetailActivity activity;

	ApplyListCallback(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		// Page 1 is a fresh load, so earlier rows are dropped before the new ones are appended.
		if (activity.applyPage == 1) {
			activity.applyUsers.clear();
		}
		if (obj != null) {
			ArrayList<DateApplyUserInfoBean> applyUsers = (ArrayList<DateApplyUserInfoBean>) obj;
			activity.applyUsers.addAll(applyUsers);
			activity.applyAdapter.notifyDataSetChanged();
			// Only a page exactly pageSize long can have a successor. With pageSize 10, ten rows
			// move applyPage from 1 to 2, while seven rows end loading.
			if (applyUsers.size() > 0 && applyUsers.size() == activity.pageSize) {
				activity.dateDetailTabLv1.loadComplete();
				activity.applyPage++;
			} else {
				if (activity.applyUsers.size() == 0) {
					activity.dateDetailTabLv1.setLoadEndStringId(R.string.no_one_apply);
				}
				activity.dateDetailTabLv1.loadEnd();
			}
		}
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {
		// On failure the list shows its load-failed state, and applyPage is left unchanged.
		activity.applyAdapter.notifyDataSetChanged();
		if (activity.dateDetailTabLv1 != null) {
			activity.dateDetailTabLv1.loadFail();
		}
	}
}
