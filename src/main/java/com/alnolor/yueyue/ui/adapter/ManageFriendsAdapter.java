/*
 * Binds ManageFriendsBean friends to item_friend rows that show an avatar, a shortened name, sex
 * and marriage icons, a mutual friend count and a check mark. Registered users also get a relation
 * icon, and everyone else gets an invite button. Rows are grouped by sort letter: getSortInitial
 * gives a row's first-letter code, and getPositionForLetter finds where that letter first appears,
 * so only that row shows the letter header. Clicks go to the shared clickListener, which is set on
 * both the invite button and the avatar. When that listener is null, the avatar instead gets a
 * per-row FriendClickListener that opens the friend's profile.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils;

import java.util.ArrayList;

public class ManageFriendsAdapter extends BaseAdapter {
    final Context context;
    /**
     * Package-private because FriendClickListener reads this list directly to find the clicked
     * friend.
     */
    ArrayList<ManageFriendsBean> friends;
    /**
     * 邀请按钮与头像的点击（管理好友页），为空时点头像查看用户信息
     */
    public View.OnClickListener clickListener;

    public ManageFriendsAdapter (Context context, ArrayList<ManageFriendsBean> users) {
        this.friends = users;
        this.context = context;
    }

    /**
     * Replaces the list and notifies observers so visible rows are rebound with the new data.
     */
    public void setFriends (ArrayList<ManageFriendsBean> users) {
        this.friends = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount () {
        return friends.size();
    }

    @Override
    public Object getItem (int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder = null;
        // 重用convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friend, null);

            holder = new FriendViewHolder();
            holder.inviteButton = (TextView) convertView.findViewById(R.id.friends_btn_invitation);
            holder.avatarView = (CircularImage) convertView.findViewById(R.id.friends_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.friends_name);
            holder.catalogView = (TextView) convertView.findViewById(R.id.friends_catalog);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.friends_checked);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.friends_sex_icn);
            holder.mutualCountView = (TextView) convertView.findViewById(R.id.friends_mutual_count);
            holder.friendIcon = (ImageView) convertView.findViewById(R.id.friends_icn_my_friend);
            holder.divider = convertView.findViewById(R.id.friends_divider);
            holder.singleIcon = (ImageView) convertView.findViewById(R.id.friends_single_icn);

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // Names go through StringUtils.ellipsize with a limit of 10 before display.
        holder.nameView.setText(StringUtils.ellipsize(friends.get(
                position).getName(),
                10));

        // 加载头像
        int avatarRes = AvatarUtils.getAvatarRes(friends.get(position).getSex());

        // The sex-based resource from AvatarUtils is passed as both drawable arguments of
        // loadImage.
        HttpManager.getInstance().loadImage(context,friends.get(position).getAvatar(),holder.avatarView,avatarRes,avatarRes);

        // 选中时显示勾选图标
        if (friends.get(position).isChecked()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // 已注册用户显示维度图标，否则显示邀请按钮
        if (friends.get(position).isHasRegistered()) {
            holder.friendIcon.setVisibility(View.VISIBLE);
            holder.inviteButton.setVisibility(View.GONE);
            // Relation 1 shows icon_dimen_one; any other relation value shows icon_dimen_two.
            if (friends.get(position).getRelation() == 1) {
                holder.friendIcon.setImageResource(R.drawable.icon_dimen_one);
            } else {
                holder.friendIcon.setImageResource(R.drawable.icon_dimen_two);
            }
        } else {
            holder.friendIcon.setVisibility(View.GONE);
            holder.inviteButton.setVisibility(View.VISIBLE);
        }

        // 当前位置的分类首字母
        int section = getSortInitial(position);

        // 如果当前位置等于该分类首字母的Position,则判定为第一次出现
        if (position == getPositionForLetter(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(friends.get(position).getSortLetter());
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.catalogView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Sex 1 shows the male icon and 0 the female icon; any other value hides the icon.
        if (friends.get(position).getSex() == 1) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.icn_man);
        } else if (friends.get(position).getSex() == 0) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.icn_woman);
        } else {
            holder.sexIcon.setVisibility(View.GONE);
        }

        // 显示共同好友数

        if (friends.get(position).getMutualFriendsCount() >= 0) {
            // Only non-negative counts are written, so a count of 3 becomes "3个共同好友", while a
            // negative count skips this update.
            String sameNumText = friends.get(position).getMutualFriendsCount() + "个共同好友";
            holder.mutualCountView.setText(sameNumText);
        }

        // 显示婚姻状态
        if (friends.get(position).getMarriage() == 1) { // 若是单身状态
            holder.singleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.singleIcon.setVisibility(View.GONE);
        }

        // The bean is stored as the invite button's plain tag and as the avatar's tag under the
        // key R.id.friends_icon, so a shared clickListener can find the friend a click belongs to.
        holder.inviteButton.setTag(friends.get(position));
        holder.avatarView.setTag(R.id.friends_icon, friends.get(position));
        // Listeners are set on every bind because rows are recycled, and a row would otherwise
        // keep the listener from the item it showed before.
        if (clickListener != null) {
            holder.inviteButton.setOnClickListener(clickListener);
            holder.avatarView.setOnClickListener(clickListener);
        } else {
            // The listener captures this position, so a click opens the friend at that index.
            holder.avatarView.setOnClickListener(new FriendClickListener(this, position));
        }

        return convertView;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSortInitial (int position) {
        return friends.get(position).getSortLetter().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForLetter (int sortInitial) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetter = friends.get(i).getSortLetter().toUpperCase();
            char firstChar = sortLetter.charAt(0);
            if (firstChar == sortInitial) {
                return i;
            }
        }

        return -1;
    }

    /**
     * ListView的缓存类
     */
    private class FriendViewHolder {
        private TextView nameView;
        private CircularImage avatarView;
        private TextView inviteButton;
        private TextView catalogView;
        private ImageView checkedIcon;
        private ImageView sexIcon;
        private TextView mutualCountView;
        private ImageView friendIcon;
        private View divider;
        private ImageView singleIcon;
    }
}
