/*
 * Shows a group's members as cells, where each ManageFriendsBean is either a friend with an avatar
 * or an action tile, chosen by its data type. Data type 1 is an add tile, 2 is a delete tile, and
 * any other value is a friend. A friend's delete badge appears only while deleteMode is on.
 * setDeleteMode only stores the flag, so the caller must call notifyDataSetChanged before visible
 * cells change.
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

import java.util.ArrayList;

public class EditGroupAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ManageFriendsBean> friends;
    /**
     * When true, friend cells show their delete badge; the add and delete tiles are not affected.
     */
    private boolean deleteMode;

    public EditGroupAdapter(Context context, ArrayList<ManageFriendsBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    public int getCount() {
        return this.friends.size();
    }

    public Object getItem(int position) {
        return this.friends.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        EditGroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_edit_group, (ViewGroup) null);
            viewHolder = new EditGroupViewHolder();
            viewHolder.avatar = (CircularImage) convertView.findViewById(R.id.edit_group_avatar);
            viewHolder.nick = (TextView) convertView.findViewById(R.id.edit_group_nick);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.edit_group_del);
            viewHolder.editButton = (CircularImage) convertView.findViewById(R.id.edit_group_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EditGroupViewHolder) convertView.getTag();
        }
        String nick = this.friends.get(position).getName();
        viewHolder.nick.setText(nick);
        // Every branch sets the visibility of the delete badge, the edit button and the avatar, so
        // a recycled view never keeps another cell's state.
        if (this.friends.get(position).getDataType() == 1) {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editButton.setImageResource(R.drawable.icn_edit_add_friends);
            // The content description gives the image-only tile a spoken label for accessibility
            // services.
            viewHolder.editButton.setContentDescription(this.context.getString(R.string.str_add));
            viewHolder.avatar.setVisibility(View.GONE);
            viewHolder.editButton.setVisibility(View.VISIBLE);
        } else if (this.friends.get(position).getDataType() == 2) {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editButton.setImageResource(R.drawable.icn_edit_del_friends);
            viewHolder.editButton.setContentDescription(this.context.getString(R.string.str_del));
            viewHolder.avatar.setVisibility(View.GONE);
            viewHolder.editButton.setVisibility(View.VISIBLE);
        } else {

            // The badge follows deleteMode as it stands at bind time, so toggling the mode needs a
            // rebind to show.
            if (deleteMode) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.editButton.setVisibility(View.GONE);

            // The default avatar depends on sex and is used both while loading and on failure.
            int defImage = AvatarUtils.getAvatarRes(friends.get(position).getSex());
            HttpManager.getInstance().loadImage(context, this.friends.get(position).getAvatar(), viewHolder.avatar, defImage, defImage);
        }
        return convertView;
    }

    private class EditGroupViewHolder {
        private ImageView deleteButton;
        private CircularImage editButton;
        private CircularImage avatar;
        private TextView nick;

    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }
}
