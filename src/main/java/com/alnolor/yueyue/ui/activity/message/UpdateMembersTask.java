package com.alnolor.yueyue.ui.activity.message;

/**
 * 移除成员后，回到主线程更新人数并通知群设置页
 */
class UpdateMembersTask implements Runnable {
	final GroupMembersActivity activity;

	UpdateMembersTask(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(186);
	}
}
