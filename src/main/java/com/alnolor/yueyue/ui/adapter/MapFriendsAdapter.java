package com.alnolor.yueyue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFriendsBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;

import java.util.ArrayList;

/**
 * 好友关系网：横向的好友头像列表，点击头像切换到该好友（头像的 tag 为位置）
 */
public class MapFriendsAdapter extends RecyclerView.Adapter<MapFriendsAdapter.MapFriendHolder> {

    private final ArrayList<NewsMainFriendsBean> friends;
    private final View.OnClickListener clickListener;
    // 当前选中的好友
    private int selectedPosition = 0;

    public MapFriendsAdapter(ArrayList<NewsMainFriendsBean> friends, View.OnClickListener clickListener) {
        this.friends = friends;
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public MapFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapFriendHolder(View.inflate(parent.getContext(), R.layout.item_map_friends, null));
    }

    @Override
    public void onBindViewHolder(MapFriendHolder holder, int position) {
        NewsMainFriendsBean friend = friends.get(position);
        int res = AvatarUtils.getAvatarRes(friend.getSex());
        HttpManager.getInstance().loadImage(holder.avatar.getContext(), friend.getAvatars(), holder.avatar, res, res);
        holder.avatar.setTag(position);
        holder.avatar.setSelected(position == selectedPosition);
        holder.avatar.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    static class MapFriendHolder extends RecyclerView.ViewHolder {

        final CircularImage avatar;

        MapFriendHolder(View itemView) {
            super(itemView);
            avatar = (CircularImage) itemView.findViewById(R.id.recomm_friends_avatar);
        }
    }
}
