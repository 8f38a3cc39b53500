package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;

/**
 * Click listener of GroupMembersActivity
 */
class GroupMembersClickListener implements View.OnClickListener {
	final GroupMembersActivity activity;

	GroupMembersClickListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLeftButton:
				activity.finish();
				break;
			case R.id.titleRightButton:// 添加成员
				activity.openAddMembers();
				break;
		}
	}
}
