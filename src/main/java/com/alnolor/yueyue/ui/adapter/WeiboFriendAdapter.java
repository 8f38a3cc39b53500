/*
 * Lists Weibo friends from OpenPlatformBeans as item_invitation_weibo_friends rows, each with an
 * avatar, a nickname and an invite button. Every invite button shares the one listener passed to
 * the constructor. Each button's tag holds that row's nickname, so the listener can read which
 * friend was picked from the clicked view alone.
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
import com.alnolor.yueyue.data.beans.OpenPlatformBeans;

import java.util.ArrayList;

public class WeiboFriendAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Final, so this list cannot be swapped out; its contents change only through the caller's own
     * reference.
     */
    private final ArrayList<OpenPlatformBeans> items;
    private final View.OnClickListener listener;

    public WeiboFriendAdapter (Context context,
                               ArrayList<OpenPlatformBeans> items, View.OnClickListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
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
        WeiboFriendViewHolder holder = null;

        if (convertView == null) {
            convertView = View
                    .inflate(context, R.layout.item_invitation_weibo_friends, null);
            holder = new WeiboFriendViewHolder();
            holder.inviteButton = (TextView) convertView
                    .findViewById(R.id.sina_weibo_btn_invitation);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.sina_weibo_avatar);
            holder.nickText = (TextView) convertView.findViewById(R.id.sina_weibo_nick);
            convertView.setTag(holder);
        } else {
            holder = (WeiboFriendViewHolder) convertView.getTag();
        }

        // Passes 0 for both drawable arguments, whereas the other adapters pass a resource id
        // there.
        HttpManager.getInstance().loadImage(context,
                items.get(position).getUserIcon(), holder.avatarView, 0, 0);
        holder.nickText.setText(items.get(position).getUserNick());
        // The tag and listener are set on every bind, so a recycled button reports the nickname of
        // the row it now shows.
        holder.inviteButton.setTag(items.get(position).getUserNick());
        holder.inviteButton.setOnClickListener(listener);

        return convertView;
    }

    private class WeiboFriendViewHolder {
        private TextView nickText, inviteButton;
        private ImageView avatarView;

    }
}
