/*
 * Handles the contact screen's cancel, back, select-all and invite buttons by reading and changing
 * the fields of the ContactActivity it was built with. Select-all flips isAllSelected, rebuilds
 * selectedContacts, sets every contact's checked flag, and rewrites the selected-names text and
 * the invite label. Invite joins the mobile numbers of the checked contacts and hands them to
 * StringUtils2.sendInvitation.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * Description: 通讯录view点击事件
 *
 */
class ContactClickListener implements View.OnClickListener {

	/**
	 * Activity whose fields (contacts, selectedContacts, buttons, adapter) this listener reads and
	 * writes directly.
	 */
	private final ContactActivity activity;

	ContactClickListener(final ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//取消
			case R.id.contact_btn_cancel:
				activity.cancelSelect();
				break;
			case R.id.titleLeftButton:
				activity.finish();
				break;
			//全选或取消全选
			case R.id.contact_btn_select_all:
				if (activity.isAllSelected) {
					activity.isAllSelected = false;
					activity.selectAllButton.setText("全选");
					activity.selectedContacts.clear();;
				}
				else {
					activity.selectAllButton.setText("取消全选");
					activity.isAllSelected = true;

					// Clearing before addAll keeps selectedContacts from holding a contact twice
					// when some were already selected.
					activity.selectedContacts.clear();
					activity.selectedContacts.addAll(activity.contacts);
				}

				StringBuilder builder = new StringBuilder();
				// Every contact gets the same new flag, so this loop lists all names when
				// selecting and none when deselecting; contacts A and B give "A、B" once the
				// trailing separator is cut off.
				for (int i = 0; i < activity.contacts.size(); i++) {

					activity.contacts.get(i).setChecked(activity.isAllSelected);
					if (activity.contacts.get(i).isChecked()) {
						builder.append(activity.contacts.get(i).getName());
						builder.append("、");
					}
				}

				if (builder.length() > 0) {
					activity.selectedNamesView.setText(builder.substring(0, builder.length() - 1));
					activity.inviteButton.setText("邀请 （" + activity.contacts.size() + "）");
				}
				else {
					activity.inviteButton.setText("邀请");
					activity.selectedNamesView.setText("");
				}
				activity.contactAdapter.setContacts(activity.contacts);
				break;
			//邀请好友
			case R.id.contact_btn_invite:
				// Numbers are joined with ";" and the last separator is removed, so two checked
				// contacts give "m1;m2"; with none checked, a toast asks the user to pick a friend
				// instead.
				String mo = "";
				for (ManageFriendsBean contact_item : activity.contacts) {
					if (contact_item.isChecked()) {
						mo += contact_item.getMobile() + ";";
					}
				}
				if (mo.length() > 0) {
					StringUtils2.sendInvitation(mo.substring(0, mo.length() - 1), activity.mContext);
				}
				else {
					ToastUtils.show(activity.mContext, activity.getString(R.string.you_must_select_one_friend));
				}
				break;
		}
	}
}//end of clicklistener
