/*
 * Toggles one contact's selection when a list row is tapped, matching the adapter's item to
 * activity.contacts by mobile number rather than by position. The matched contact's checked flag
 * is flipped and selectedContacts gains or loses it. The names line, invite count and select-all
 * state are then rebuilt from selectedContacts before the adapter is notified.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;

/**
 * Description: 列表ITEM点击事件
 *
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener{

    private final ContactActivity activity;

    ContactItemClickListener(final ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first contact with the same mobile number wins; if none matches, idx stays -1 and
        // nothing else changes.
        final ManageFriendsBean bean = (ManageFriendsBean) activity.contactAdapter.getItem(position);
        int idx = -1;
        for (int i = 0; i < activity.contacts.size(); i++) {
            if (bean.getMobile().equals(activity.contacts.get(i).getMobile())) {
                idx = i;
                //如果已经选中，则取消选择
                if (activity.contacts.get(i).isChecked()) {
                    activity.contacts.get(i).setChecked(false);
                }
                else {
                    activity.contacts.get(i).setChecked(true);
                }

                break;
            }
        }

        if (idx >= 0) {
            //在已选列表中查找
            boolean isFindSelected = false;
            // A contact already in selectedContacts is removed only when it has just been
            // unchecked; a newly checked contact is not found here and is appended below.
            for (int i = 0; i < activity.selectedContacts.size(); i++) {
                if (activity.selectedContacts.get(i).getMobile().equals(activity.contacts.get(idx).getMobile())) {
                    //如果已经选中，则取消选中，如果反选，则需要从已选列表中删除
                    if (!activity.contacts.get(idx).isChecked()) {
                        activity.selectedContacts.remove(i);
                    }
                    isFindSelected = true;
                    break;
                }
            }

            //如果在已选列表中未找到，则需要添加到已选列表
            if (!isFindSelected) {
                activity.selectedContacts.add(activity.contacts.get(idx));
            }

            //刷新邀请好友按钮label
            int selectedNum = 0;
            StringBuilder selectFriends = new StringBuilder();
            // Only entries that are still checked are counted, so the label follows the flags
            // rather than the list length; checked contacts A and B give "A、B" and a count of 2.
            for (int i = 0; i < activity.selectedContacts.size(); i++) {
                if (activity.selectedContacts.get(i).isChecked()) {
                    selectFriends.append(activity.selectedContacts.get(i).getName());
                    selectFriends.append("、");
                    selectedNum++;
                }
            }

            //显示已选的好友
            if (selectedNum > 0) {
                activity.selectedNamesView.setText(selectFriends.substring(0, selectFriends.length() - 1));
                activity.inviteButton.setText("邀请 （" + selectedNum + "）");
            }
            else {
                activity.selectedNamesView.setText("");
                activity.inviteButton.setText("邀请");
            }

            //判断按钮全选状态
            if (selectedNum == activity.contacts.size()) {
                activity.isAllSelected = true;
                activity.selectAllButton.setText("取消全选");
            }
            else {
                activity.isAllSelected = false;
                activity.selectAllButton.setText("全选");
            }

            activity.contactAdapter.notifyDataSetChanged();
        }
    }
}//end of itemclick listener
