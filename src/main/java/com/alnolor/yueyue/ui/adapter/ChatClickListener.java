/*
 * Opens the chat screen for a mutually liked user. It passes the user's uid and nickname as intent
 * extras.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;

class ChatClickListener implements View.OnClickListener {

	final LikeHistoryAdapter adapter;
	final ULikeUserinfoBean		user;

	ChatClickListener(LikeHistoryAdapter adapter, ULikeUserinfoBean user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ChatMainActivity.class);
		// The numeric uid goes out as a string, e.g. 1024 becomes "1024".
		intent.putExtra("oid", user.uid + "");
		intent.putExtra("nick", user.nickName);
		// Started from the adapter's context, so that context must be able to start activities.
		adapter.context.startActivity(intent);
	}
}
