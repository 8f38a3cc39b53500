/*
 * Toggles the tapped friend's checked flag and keeps selectedFriends in step with it. Adding is
 * allowed only while selected plus existingCount is below maxCount, without select-all's extra
 * one. At the limit a checked friend can still be unchecked, but tapping an unchecked one only
 * shows a toast with the maximum. Example: maxCount 10, existingCount 3 and 7 selected gives 10,
 * so only unchecking works.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.utils.ToastUtils;

class AddGroupMembersItemClickListener implements AdapterView.OnItemClickListener {
	final AddGroupMemebersActivity	activity;

	AddGroupMembersItemClickListener(AddGroupMemebersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (activity.selectedFriends.size() + activity.existingCount < activity.maxCount) {
			if (activity.friends.get(position).isChecked()) {
				activity.friends.get(position).setChecked(false);
				activity.selectedFriends.remove(activity.friends.get(position));
			} else {
				activity.friends.get(position).setChecked(true);
				activity.selectedFriends.add(activity.friends.get(position));
			}
			activity.adapter.notifyDataSetChanged();
			activity.updateSelection();
		} else {
			if (activity.friends.get(position).isChecked()) {
				activity.friends.get(position).setChecked(false);
				activity.selectedFriends.remove(activity.friends.get(position));
				activity.adapter.notifyDataSetChanged();
				activity.updateSelection();
			} else {
				ToastUtils.show(activity.mContext, "最多选取" + activity.maxCount + "个好友");
			}
		}
	}
}
