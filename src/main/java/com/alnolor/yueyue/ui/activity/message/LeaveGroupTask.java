package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;

import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 退出群组后：删掉本地的群聊会话，通知群聊与我的群组页面，再关闭群设置
 */
class LeaveGroupTask implements Runnable {
	final GroupSettingsActivity activity;

	LeaveGroupTask(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DatabaseHolder.getDatabase().deleteChatListRange("", activity.groupId + "", 1, 0);
		Intent intent = new Intent("com.android.friendly.message.exit.group");
		intent.putExtra("group_id", activity.groupId + "");
		StringUtils2.broadcast(intent);
		activity.handler.sendEmptyMessage(183);
	}
}
