/*
 * Feeds a list with friend groups, one row per FriendsGroupBean. Each row shows the group name
 * with its member count in parentheses, and a check box that mirrors the bean's checked flag. Rows
 * are recycled through a ViewHolder stored as the view's tag, so getView inflates only when the
 * list passes no reusable view.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;

import java.util.ArrayList;

public class AuthGroupsAdapter extends BaseAdapter {

	/**
	 * Public and replaceable through setGroups; the adapter reads it on every call, so callers
	 * must call notifyDataSetChanged after changing it for rows to update.
	 */
	public ArrayList<FriendsGroupBean> groups = new ArrayList<FriendsGroupBean>();

	public void setGroups(ArrayList<FriendsGroupBean> groups) {
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_auth_groups_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.itemAuthGroupName);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.itemAuthGroupsCb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FriendsGroupBean item = groups.get(position);
		// For example, a group named "Family" with 5 members renders as "Family(5)".
		holder.name.setText(item.getGroupName() + "(" + item.getGroupMembersCount() + ")");
		// Any nonzero value ticks the box, not only 1; the box is set both ways because a recycled
		// row may still carry the previous item's state.
		if (item.getIsChecked() == 0) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
		}
		return convertView;
	}

	/**
	 * 记录控件的类
	 */
	private class ViewHolder {
		public TextView name;
		public CheckBox checkBox;
	}
}
