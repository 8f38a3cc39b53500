/*
 * Handles the reply to a friend request on the main thread. It closes the loading dialog and picks
 * a toast from the HttpResult code. On success or code -2802 it flags the user as requested and
 * redraws the list, so the add-friend button hides.
 */
package com.alnolor.yueyue.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

class AddFriendHandler extends Handler {

	final AddFriendClickListener	listener;

	AddFriendHandler(AddFriendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissLoading(listener.adapter.context);
		// msg.obj is cast without a check, so the request must post an HttpResult.
		HttpResult httpResult = (HttpResult) msg.obj;
		if (httpResult.code == 1) {
			ToastUtils.show(listener.adapter.context, "好友申请发送成功");
		} else if (httpResult.code == -2802) {
			// For -2802 the server's own message is shown instead of a fixed text.
			ToastUtils.show(listener.adapter.context, httpResult.message);
		} else {
			ToastUtils.show(listener.adapter.context, "发送好友申请失败");
		}

		// With isAddFriends at 1, getView makes the button invisible and unclickable on the next
		// redraw.
		if (httpResult.code == 1 || httpResult.code == -2802) listener.user.isAddFriends = 1; // 标记为已发送申请
		listener.adapter.likeUsers.set(listener.position, listener.user);
		listener.adapter.notifyDataSetChanged();
	}
}
