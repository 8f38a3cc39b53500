package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;

import java.util.ArrayList;

/**
 * 好友分组列表：组名与人数
 */
public class FriendsGroupAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FriendsGroupBean> groups;

    public FriendsGroupAdapter(Context context, ArrayList<FriendsGroupBean> groups) {
        this.context = context;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friends_group, null);
        }
        ((TextView) convertView.findViewById(R.id.friends_group_name)).setText(groups.get(position).getGroupName());
        ((TextView) convertView.findViewById(R.id.friends_group_count)).setText(groups.get(position).getGroupMembersCount() + "人");
        return convertView;
    }
}
