/*
 * Runs on a worker thread started by AddGroupMembersClickListener to create a group. It composes a
 * group avatar from the current user's avatar and the first three selected friends' avatars. If no
 * avatar path comes back, it posts DismissLoadingTask and stops. Otherwise it builds the group
 * name and the uid list, stores the name in activity.groupName, and calls createGroup, which
 * reports to the activity's handler.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

class GroupCreateTask implements Runnable {
	final AddGroupMembersClickListener	parent;

	GroupCreateTask(AddGroupMembersClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ArrayList<String> smallAvatar = new ArrayList<>();
		smallAvatar.add(SessionCache.currentUser.avatarUrl);
		// Only indexes 0 to 2 are added, so the avatar list holds at most four URLs including the
		// current user's.
		for (int i = 0; i < parent.activity.selectedFriends.size(); i++)
			if (i < 3)
				smallAvatar.add(parent.activity.selectedFriends.get(i).getAvatar());
		String path = StringUtils2.createGroupAvatar(smallAvatar, parent.activity.mContext);
		if (StringUtils2.isEmpty(path)) {
			// Posted rather than called directly, because this code runs off the handler's thread.
			parent.activity.handler.post(new DismissLoadingTask(this));
			return;
		}
		StringBuilder name = new StringBuilder();
		StringBuilder groupMembers = new StringBuilder();
		for (int i = 0; i < parent.activity.selectedFriends.size(); i++) {
			name.append(parent.activity.selectedFriends.get(i).getName());
			groupMembers.append(parent.activity.selectedFriends.get(i).getUid());
			if (i != parent.activity.selectedFriends.size() - 1) {
				// Names are joined with "、" and uids with commas, with no separator after the
				// last.
				name.append("、");
				groupMembers.append(",");
			}
		}
		// Names over 14 characters are cut to 11 plus "...", giving 14. Example: a 20-character
		// name becomes its first 11 characters followed by "...".
		if (name.length() > 14)
			parent.activity.groupName = name.substring(0, 11) + "...";
		else parent.activity.groupName = name.toString();
		ApiRequests.createGroup(path, parent.activity.groupName,
				groupMembers.toString(), parent.activity.handler, parent.activity.mContext);
	}
}
