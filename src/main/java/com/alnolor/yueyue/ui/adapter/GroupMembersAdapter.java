package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;

import java.util.ArrayList;

/**
 * 群成员列表，按首字母分组
 */
public class GroupMembersAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private final ArrayList<ManageFriendsBean> members;

    public GroupMembersAdapter(Context context, ArrayList<ManageFriendsBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_members, null);
            holder = new MemberViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.group_members_catalog);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.group_members_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.group_members_name);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        ManageFriendsBean member = members.get(position);
        // 该首字母第一次出现时显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(member.getSortLetter());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        int defaultAvatar = AvatarUtils.getAvatarRes(member.getSex());
        HttpManager.getInstance().loadImage(context, member.getAvatar(), holder.avatar, defaultAvatar, defaultAvatar);
        holder.name.setText(member.getName());
        return convertView;
    }

    private class MemberViewHolder {
        TextView catalog;
        CircularImage avatar;
        TextView name;
    }

    @Override
    public int getSectionForPosition(int position) {
        return members.get(position).getSortLetter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (members.get(i).getSortLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
