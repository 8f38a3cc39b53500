/*
 * Refreshes the like list on the detail screen from the server's answer, then redraws it.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.date.DateLikeUserInfoBean;

import java.util.HashMap;

class LikeUsersResponseCallback implements HttpManager.RequestCallback {
	final DateDetailActivity activity;

	LikeUsersResponseCallback(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int statusCode, Object obj) {
		if (obj != null) {
			DateLikeUserInfoBean likeInfo = (DateLikeUserInfoBean) obj;
			// An empty server list leaves the current likeUsers, including num, in place. A
			// non-empty list replaces the whole bean after the old users list is cleared.
			if (likeInfo.users.size() > 0) {
				activity.likeUsers.users.clear();
				activity.likeUsers = likeInfo;
			}
			activity.showLikeUsers();
		}
	}

	@Override
	public void onError(int statusCode, HashMap<String, Object> headers) {

	}
}
