/*
 * Click handler for a contact row's add-friend button: it shows a loading dialog, then sends an
 * add-friend request for the row's user with the current session token.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import com.alnolor.yueyue.data.session.SessionCache;

import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

class ContactAddFriendListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	final BrokeContactUserInfoBean u;
	final int position;

	ContactAddFriendListener(ContactListAdapter adapter, BrokeContactUserInfoBean u, int position) {
		this.adapter = adapter;
		this.u = u;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		// FriendRequestHandler dismisses this dialog and updates the row at the stored position
		// when it receives a message.
		DialogUtils.showLoading(adapter.context, "发送中...");
		ApiRequests.requestAddFriend(SessionCache.currentUser.token,
				Long.valueOf(u.getCuid()), new FriendRequestHandler(this), adapter.context);
	}
}
