/*
 * Shows SortInfoBean people in item_same_friend_layout rows grouped by sort letter, with a header
 * over each group's first row, an avatar, a name and a check mark for checked items. Entries whose
 * type is not 1 also show a mutual friend count, a sex drawable beside the name, a relation icon
 * and a marriage icon. getView finds where a group starts by passing getSortInitial's character
 * code to getPositionForLetter, and both methods handle empty sort letters. Items arrive through
 * setItems after construction.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;

import java.util.ArrayList;

public class ProfileSameFriendsAdapter extends BaseAdapter {

    /**
     * Starts empty, so the adapter reports 0 rows until setItems is called.
     */
    private ArrayList<SortInfoBean> items = new ArrayList<SortInfoBean>();
    private final Context context;

    public ProfileSameFriendsAdapter (Context context) {
        super();
        this.context = context;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged.
     */
    public void setItems (ArrayList<SortInfoBean> items) {
        this.items = items;
    }

    @Override
    public int getCount () {
        return items.size();
    }

    @Override
    public Object getItem (int position) {
        return items.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (final int position, View convertView,
                         ViewGroup parent) {
        SameFriendViewHolder holder = new SameFriendViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(
                    R.layout.item_same_friend_layout, null);
            holder.avatarView = (CircularImage) convertView
                    .findViewById(R.id.sameFriendUserAvatar);
            holder.nickText = (TextView) convertView
                    .findViewById(R.id.sameFriendUserNick);
            holder.dimenIcon = (ImageView) convertView
                    .findViewById(R.id.sameFriendDimen);
            holder.sameNumText = (TextView) convertView
                    .findViewById(R.id.sameFriendUserSameNum);
            holder.catalogText = (TextView) convertView
                    .findViewById(R.id.sortCatalog);
            holder.marriageIcon = (ImageView) convertView
                    .findViewById(R.id.sameFriendMarriage);
            holder.divider = convertView.findViewById(R.id.item_line);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.friends_checked);
            convertView.setTag(holder);
        } else {
            holder = (SameFriendViewHolder) convertView.getTag();
        }

        SortInfoBean bean = items.get(position);

        if (items.get(position).isChecked) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // Example: letters "", B, B give codes 0, 66, 66. Position 0 looks up 0, gets -1 and hides
        // its header; position 1 gets 1 and shows B; position 2 also gets 1 and hides its header.
        if (position == getPositionForLetter(getSortInitial(position))) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(bean.sortLetter);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.catalogText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // icon_avatar is passed as both drawable arguments of loadImage.
        HttpManager.getInstance().loadImage(context,
                bean.avatar, holder.avatarView,
                R.drawable.icon_avatar, R.drawable.icon_avatar);

        holder.nickText.setText(bean.name);

        // Type 1 rows clear the name's drawables and hide the count, relation and marriage views.
        // The reset matters because a recycled row may still carry a sex drawable from another
        // item.
        if (bean.type == 1) {
            holder.sameNumText.setVisibility(View.GONE);
            holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.dimenIcon.setVisibility(View.GONE);
            holder.marriageIcon.setVisibility(View.GONE);
        } else {
            holder.sameNumText.setVisibility(View.VISIBLE);
            holder.sameNumText.setText(bean.sameFriendsNum + "个共同好友");

            // Sex 0 puts the female icon to the right of the name; any other value, not only 1,
            // puts the male icon there.
            if (bean.sex == 0) {
                holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_famale_s, 0);
            } else {
                holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_male_s, 0);
            }

            holder.dimenIcon.setVisibility(View.VISIBLE);
            // friendDimen 1 shows icon_dimen_one; every other value shows icon_dimen_two.
            if (bean.friendDimen == 1) {
                holder.dimenIcon
                        .setImageResource(R.drawable.icon_dimen_one);
            } else {
                holder.dimenIcon
                        .setImageResource(R.drawable.icon_dimen_two);
            }

            if (bean.marriage == 1) {
                holder.marriageIcon.setVisibility(View.VISIBLE);
            } else {
                holder.marriageIcon.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Returns the sort letter's first character as an int code with its case unchanged, or 0 when
     * the list is empty or the sort letter is empty.
     */
    public int getSortInitial (int position) {
        return items.size() > 0 && items.get(position).sortLetter.length() > 0 ? items.get(position).sortLetter.charAt(0) : 0;
    }

    /**
     * Walks the list from the start, skips empty sort letters, and uppercases each first
     * character. It returns the first index whose code equals sortInitial, or -1 if none does.
     */
    public int getPositionForLetter (int sortInitial) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetter = items.get(i).sortLetter;
            if (sortLetter.length() > 0) {
                char firstChar = sortLetter.toUpperCase().charAt(0);
                if (firstChar == sortInitial) {
                    return i;
                }
            }
        }

        return -1;
    }

    private class SameFriendViewHolder {
        public CircularImage avatarView;
        public TextView nickText;
        public ImageView dimenIcon;
        public TextView sameNumText;
        public ImageView marriageIcon;
        public View divider;
        public ImageView checkedIcon;
        public TextView catalogText;
    }

}
