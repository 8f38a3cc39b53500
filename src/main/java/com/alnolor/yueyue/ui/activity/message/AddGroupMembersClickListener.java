/*
 * Handles the clicks on the add-group-members screen. The back button finishes the activity, and
 * the select-all button fills or clears the selection within the maxCount limit. The title's right
 * button submits the selection: for the two marriage sources it sends a help request or posts
 * message 1000 to the handler. Otherwise it invites the selected uids into an existing group or
 * starts GroupCreateTask on a new thread. It reads and changes the activity's friends,
 * selectedFriends, adapter and handler, which AddGroupMembersItemClickListener also uses.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.GroupInviteRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class AddGroupMembersClickListener implements View.OnClickListener {
	final AddGroupMemebersActivity	activity;

	AddGroupMembersClickListener(AddGroupMemebersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.titleLeftButton:
				activity.finish();
				break;
			// 全选
			case R.id.add_group_members_btn_all:
				// Select-all acts as a toggle: it clears everything when all friends are already
				// checked or the limit is reached, counting existingCount plus one. Example:
				// maxCount 10, existingCount 3, 6 selected gives 6+3+1=10, which is at least 10,
				// so the selection clears.
				if (activity.selectedFriends.size() == activity.friends.size() ||
						activity.selectedFriends.size() + activity.existingCount + 1 >= activity.maxCount) {
					activity.selectedFriends.clear();
					for (int i = 0; i < activity.friends.size(); i++) {
						activity.friends.get(i).setChecked(false);
					}
					activity.adapter.notifyDataSetChanged();
				} else {
					for (int i = 0; i < activity.friends.size(); i++) {
						// Each check runs before adding, so filling stops exactly at the cap.
						// Example: maxCount 10, existingCount 3, nothing selected: a friend is
						// added while the selected count is 6 or less, ending with 7 selected.
						if (activity.selectedFriends.size() + activity.existingCount + 1 <= activity.maxCount) {
							if (!activity.friends.get(i).isChecked()) {
								activity.friends.get(i).setChecked(true);
								activity.selectedFriends.add(activity.friends.get(i));
							}
						} else break;
					}
					activity.adapter.notifyDataSetChanged();
				}
				// Runs after both branches so the selection display matches selectedFriends.
				activity.updateSelection();
				break;
			case R.id.titleRightButton:
				// 情感助手功能加好友
				if (!StringUtils2.isEmpty(activity.source) && (activity.source.equals("profile_marriage_for_help") ||
						activity.source.equals("profile_marriage_for_card"))) {
					// With no friend selected, only a toast is shown and no request is made.
					if (activity.selectedFriends.size() <= 0)
						ToastUtils.show(activity.mContext, activity.getString(R.string.you_must_select_one_friend));
					else {
						activity.showLoading();
						if (activity.source.equals("profile_marriage_for_help")) {
							ApiRequests.sendHelpRequest(activity.selectedFriends, activity.mContext, activity.handler);
						} else if (activity.source.equals("profile_marriage_for_card")) {
							// The card source makes no request here and only signals the handler
							// with what 1000.
							activity.handler.sendEmptyMessage(1000);
						}
					}
				} else { // 正常的加好友
					if (activity.selectedFriends.size() <= 0)
						ToastUtils.show(activity.mContext, activity.getString(R.string.you_must_select_one_friend));
					else {
						if (activity.source.equals(GroupMembersActivity.class.toString())) {// 从群组信息页面跳到此处，邀请好友入群
							// Builds a comma-separated uid list with no trailing comma, e.g.
							// "12,34,56".
							StringBuilder ids = new StringBuilder();
							for (int i = 0; i < activity.selectedFriends.size(); i++) {
								ids.append(activity.selectedFriends.get(i).getUid());
								if (i != activity.selectedFriends.size() - 1) {
									ids.append(",");
								}
							}
							DialogUtils.showLoading(activity.mContext, "加载中...");
							new GroupInviteRequest(activity).inviteMembers(ids.toString(), activity.handler).execute(activity.mContext);
						} else {// 正常建群
							DialogUtils.showLoading(activity.mContext, "加载中...");
							// Runs off the main thread, and the task reaches the activity through
							// this listener's activity field.
							new Thread(new GroupCreateTask(this)).start();
						}
					}
				}
				break;
		}
	}
}
