package com.alnolor.yueyue.ui.activity.message;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of GroupMembersActivity
 */
class GroupMembersHandler extends Handler {
	final GroupMembersActivity activity;

	GroupMembersHandler(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 186:// 已移除成员
				activity.dismissLoading();
				activity.updateCountText();
				activity.postMembersUpdate();
				break;
		}
	}
}
