package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * 间接好友列表：头像、昵称、共同好友数、加好友按钮（tag 为对方的 uid）
 */
public class IndirectFriendsAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<ManageFriendsBean> friends;
    private final View.OnClickListener listener;

    public IndirectFriendsAdapter(Context context, ArrayList<ManageFriendsBean> friends, View.OnClickListener listener) {
        this.context = context;
        this.friends = friends;
        this.listener = listener;
    }

    public void setData(ArrayList<ManageFriendsBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndirectViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_indirect_friend, null);
            holder = new IndirectViewHolder();
            holder.avatarView = (CircularImage) convertView.findViewById(R.id.indirect_friends_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.indirect_friends_name);
            holder.mutualCountView = (TextView) convertView.findViewById(R.id.indirect_friends_mutual_count);
            holder.addButton = (TextView) convertView.findViewById(R.id.indirect_friends_friends_btn_add);
            holder.addButton.setOnClickListener(listener);
            convertView.setTag(holder);
        } else {
            holder = (IndirectViewHolder) convertView.getTag();
        }
        ManageFriendsBean bean = friends.get(position);
        holder.nameView.setText(bean.getName());
        holder.mutualCountView.setText(bean.getMutualFriendsCount() + "个共同好友");
        int avatarRes = AvatarUtils.getAvatarRes(bean.getSex());
        HttpManager.getInstance().loadImage(context, bean.getAvatar(), holder.avatarView, avatarRes, avatarRes);
        holder.addButton.setTag(StringUtils2.toLong(bean.getUid()));
        holder.addButton.setEnabled(!bean.isHasAdd());
        holder.addButton.setText(bean.isHasAdd() ? R.string.had_add : R.string.str_add);
        return convertView;
    }

    private class IndirectViewHolder {
        private CircularImage avatarView;
        private TextView nameView;
        private TextView mutualCountView;
        private TextView addButton;
    }
}
