/*
 * Handler for the add-friend reply that treats every message alike, whatever its contents. It
 * dismisses the loading dialog, shows a sent toast, and marks the user's friend status "3". It
 * then refreshes the list so that row shows the disabled pending button.
 */
package com.alnolor.yueyue.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

class FriendRequestHandler extends Handler {

	final ContactAddFriendListener parent;

	FriendRequestHandler(ContactAddFriendListener parent) {
		this.parent = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissLoading(parent.adapter.context);
		ToastUtils.show(parent.adapter.context, "好友申请已发送");
		parent.u.setFriend("3");
		parent.adapter.items.set(parent.position, parent.u);
		parent.adapter.notifyDataSetChanged();
	}
}
