/*
 * Forwards the first tab's load-more event to the activity, which fetches the next page of sign-up
 * users.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;

class ApplyLoadListener implements MyLoadListView.OnLoaderListener {
	final DateDetailActivity activity;

	ApplyLoadListener(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadApplyUsers();
	}
}
