/*
 * Sends a friend request to one user of the like-history list when the add-friend button is
 * tapped. It shows a loading dialog, then issues the request with the current user's uid and the
 * target's uid, and hands the reply to an AddFriendHandler that updates the row.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import com.alnolor.yueyue.data.session.SessionCache;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

class AddFriendClickListener implements View.OnClickListener {

	final LikeHistoryAdapter adapter;
	final ULikeUserinfoBean		user;
	final int				position;

	AddFriendClickListener(LikeHistoryAdapter adapter, ULikeUserinfoBean user, int position) {
		this.adapter = adapter;
		this.user = user;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The dialog opened here is dismissed only in AddFriendHandler.handleMessage, whatever the
		// reply code.
		DialogUtils.showLoading(adapter.context, "好友申请发送中...");
		// SessionCache.currentUser must be set before a click; position stays in the listener for
		// the handler to write back.
		ApiRequests.requestByTwoLongs(SessionCache.currentUser.uid, user.uid, new AddFriendHandler(this), adapter.context);
	}
}
