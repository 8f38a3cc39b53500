/*
 * Lists users from the like history. Mutual likes get a chat button; others get their birth decade
 * and star name plus an add-friend button. The button sends a request through
 * AddFriendClickListener and AddFriendHandler, which mark the user and redraw.
 * removeItemWithAnimation collapses a row with CollapseAnimation; RemoveAnimationListener then
 * drops the item and marks the row's holder removed. getView builds a fresh row in place of any
 * row with that mark.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;

public class LikeHistoryAdapter extends BaseAdapter {

	/**
	 * Package-private because the handler and animation listener change it and then call
	 * notifyDataSetChanged.
	 */
	ArrayList<ULikeUserinfoBean>	likeUsers	= new ArrayList<ULikeUserinfoBean>();
	Context			context;
	
	public LikeHistoryAdapter(Context context, ArrayList<ULikeUserinfoBean> likeUsers) {
		this.context = context;
		// The caller's list is held by reference and changed in place by removals and add-friend
		// results.
		this.likeUsers = likeUsers;
	}
	
	@Override
	public int getCount() {
		return likeUsers.size();
	}
	
	@Override
	public Object getItem(int position) {
		return likeUsers.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the XML layout params without
			// adding the row.
			convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_like_user_layout, parent, false);
			holder = new ViewHolder();
			holder.avatar = (CircularImage) convertView.findViewById(R.id.item_like_user_avatar);
			holder.chatButton = (Button) convertView.findViewById(R.id.item_like_user_chat);
			holder.nick = (TextView) convertView.findViewById(R.id.item_like_user_nick);
			holder.info = (TextView) convertView.findViewById(R.id.item_like_user_info);
			holder.removed = false;
			convertView.setTag(holder);
		} else {
			ViewHolder temp = (ViewHolder) convertView.getTag();
			// 被删除动画收起的行不能复用，重新创建
			if (temp.removed) {
				convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_like_user_layout, parent, false);
				holder = new ViewHolder();
				holder.avatar = (CircularImage) convertView.findViewById(R.id.item_like_user_avatar);
				holder.chatButton = (Button) convertView.findViewById(R.id.item_like_user_chat);
				holder.nick = (TextView) convertView.findViewById(R.id.item_like_user_nick);
				holder.info = (TextView) convertView.findViewById(R.id.item_like_user_info);
				holder.removed = false;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}
		
		ULikeUserinfoBean likeUser = likeUsers.get(position);
		// The same sex-based drawable serves as placeholder and as error image.
		HttpManager.getInstance().loadImage(context, likeUser.avatar, holder.avatar, AvatarUtils.getAvatarRes(likeUser.sex), AvatarUtils.getAvatarRes(likeUser.sex));
		holder.nick.setText(likeUser.nickName);
		
		// 相互喜欢，显示聊天，点击聊天！
		if (likeUser.isBothLike == 1) {
			// likeTime is formatted as yyyy-MM-dd before the suffix.
			String likeTime = TimeUtils.formatTime(likeUser.likeTime, "yyyy-MM-dd");
			holder.info.setText(likeTime + " 相互喜欢");
			
			holder.chatButton.setText("聊天");
			holder.chatButton.setVisibility(View.VISIBLE);
			// Clickable is reset every time, because a recycled row may have been disabled in the
			// add-friend branch.
			holder.chatButton.setClickable(true);
			holder.chatButton.setOnClickListener(new ChatClickListener(this, likeUser));
		} else {
			// 显示相应信息！
			StringBuilder sb = new StringBuilder();
			// Empty birth values and "0000-00-00" are skipped; with a birth but starName "0", the
			// text is the decade plus a trailing space.
			if (!StringUtils2.isEmpty(likeUser.birth) && !likeUser.birth.equals("0000-00-00")) {
				sb.append(AvatarUtils.getBirthDecade(likeUser.birth));
				sb.append(" ");
			}
			if (!StringUtils2.isEmpty(likeUser.starName) && !likeUser.starName.equals("0")) {
				sb.append(likeUser.starName);
			}
			// Neither part present leaves the info line empty.
			holder.info.setText(sb.toString());
			holder.chatButton.setText("加好友");
			if (likeUser.isAddFriends == 1) {
				// INVISIBLE keeps the button's space so the row layout does not shift.
				holder.chatButton.setVisibility(View.INVISIBLE);
				holder.chatButton.setClickable(false);
			} else {
				holder.chatButton.setVisibility(View.VISIBLE);
				holder.chatButton.setClickable(true);
				// The position is captured so the handler can write the updated user back to the
				// same index.
				holder.chatButton.setOnClickListener(new AddFriendClickListener(this, likeUser, position));
			}
		}
		return convertView;
	}
	
	/**
	 * Package-private so RemoveAnimationListener can set removed on the row's tag.
	 */
	class ViewHolder {
		
		public TextView	info;
		public TextView	nick;
		public Button	chatButton;
		public CircularImage	avatar;
		public boolean		removed	= false;
		
	}
	
	/**
	 * The view must be the row shown for position, since the listener removes that index when the
	 * collapse ends.
	 */
	public void removeItemWithAnimation(View view, final int position) {
		// 放个动画效果让列表中删除的行更加流畅
		animateCollapse(view, new RemoveAnimationListener(this, position, view));
	}
	
	private void animateCollapse(final View view, Animation.AnimationListener listener) {
		// The current measured height is the start value, so the row must already be laid out.
		final int initialHeight = view.getMeasuredHeight();
		
		Animation anim = new CollapseAnimation(this, view, initialHeight);
		
		if (listener != null) {
			anim.setAnimationListener(listener);
		}
		// The collapse runs for 300 ms before the item is removed from the data.
		anim.setDuration(300);
		view.startAnimation(anim);
	}
}
