/*
 * Binds contact users to rows showing an avatar, a nickname coloured by sex, birth year with
 * zodiac, province and city, a relative time, and a manage button. The button's label, state and
 * click handler depend on friend status. The list is held by reference and can be swapped with
 * setItems. ContactChatListener, ContactAddFriendListener and FriendRequestHandler reach back into
 * the package-visible context and items fields. Rows are recycled through a ViewHolder tag, so
 * every view is set on every bind.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import com.alnolor.yueyue.utils.TimeUtils;
import com.alnolor.yueyue.data.session.SessionCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.CityUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {


	ArrayList<BrokeContactUserInfoBean> items = new ArrayList<BrokeContactUserInfoBean>();
	/**
	 * Shared with the click listeners and FriendRequestHandler, which show dialogs, toasts and
	 * start activities through it.
	 */
	Context context;

	public ContactListAdapter(Context context, ArrayList<BrokeContactUserInfoBean> list) {
		this.items = list;
		this.context = context;
	}

	public void setItems(ArrayList<BrokeContactUserInfoBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A ViewHolder keeps references to children views to avoid unneccessary calls
		// to findViewById() on each row.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = View.inflate(J_Application.instance, R.layout.item_my_disclose_relation_layout, null);

			holder.avatar = (CircularImage) convertView.findViewById(R.id.item_disclose_relation_avatar);
			holder.nick = (TextView) convertView.findViewById(R.id.item_disclose_relation_nick);
			holder.star = (TextView) convertView.findViewById(R.id.item_disclose_relation_star);
			holder.location = (TextView) convertView.findViewById(R.id.item_disclose_relation_location);
			holder.time = (TextView) convertView.findViewById(R.id.item_disclose_relation_time);
			holder.manage = (TextView) convertView.findViewById(R.id.item_disclose_relation_manage);

			convertView.setTag(holder);

		} else {
			// Get the ViewHolder back to get fast access to the TextViews.
			holder = (ViewHolder) convertView.getTag();
		}

		BrokeContactUserInfoBean u = items.get(position);
		// The default avatar icon serves as both the placeholder and the error image.
		HttpManager.getInstance().loadImage(context, u.getAvatar(),
				holder.avatar, R.drawable.icon_avatar,
				R.drawable.icon_avatar);

		holder.nick.setText(u.getNick());
		// Sex "0" gets the red nick colour and any other value blue; getSex must not return null,
		// since equals is called on it.
		if (u.getSex().equals("0")) {
			holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_red));
		} else {
			holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_blue));
		}

		// For example, birthday "1990" and star "3" give "1990年 " followed by the zodiac text
		// AvatarUtils returns for 3; with both empty the view is hidden.
		StringBuilder sb = new StringBuilder();
		if (!StringUtils2.isEmpty(u.getBirthday())) {
			sb.append(u.getBirthday()).append("年 ");
		}

		if (!StringUtils2.isEmpty(u.getStar())) {
			sb.append(AvatarUtils.getZodiac(StringUtils2.toInt(u.getStar())));
		}

		if (sb.length() > 0) {
			holder.star.setText(sb.toString());
			holder.star.setVisibility(View.VISIBLE);
		} else {
			holder.star.setVisibility(View.GONE);
		}

		// The live location resolves to a province id, which then scopes the city-id lookup from
		// the sublocation; province and city names are joined without a separator.
		int location_int = CityUtils.getProvinceId(u.getLive_location());
		String location = CityUtils.getProvinceName(location_int) + CityUtils.getCityName(location_int,
				CityUtils.getCityId(location_int, u.getLive_sublocation()), false);
		holder.location.setText(location);
		holder.time.setText(TimeUtils.formatTimeAgo(u.getCtime()));

		// The current user's own row gets no manage button.
		if (Long.valueOf(u.getCuid()) == SessionCache.currentUser.uid) {
			holder.manage.setVisibility(View.GONE);
		} else {
			holder.manage.setVisibility(View.VISIBLE);
			// Friend value 3 is what FriendRequestHandler writes after sending a request, so the
			// row shows a disabled pending label; 1 offers chat; any other value offers
			// add-friend.
			if (StringUtils2.toInt(u.getFriend()) == 3) {
				holder.manage.setText("申请中");
				holder.manage.setBackgroundResource(R.drawable.bg_contact_add_friend);
				// No listener is set in this branch, so disabling keeps a listener left from an
				// earlier binding of a recycled row from firing.
				holder.manage.setEnabled(false);
			} else if (StringUtils2.toInt(u.getFriend()) == 1) {
				holder.manage.setText("聊天");
				holder.manage.setBackgroundResource(R.drawable.bg_contact_chat);

				holder.manage.setEnabled(true);
				holder.manage.setOnClickListener(new ContactChatListener(this, u));
			} else {
				holder.manage.setText("加好友");
				holder.manage.setBackgroundResource(R.drawable.bg_contact_add_friend);
				holder.manage.setEnabled(true);

				// The position is passed so the handler can write the updated bean back into the
				// same slot of items.
				holder.manage.setOnClickListener(new ContactAddFriendListener(this, u, position));

			}
		}


		return convertView;
	}

	private class ViewHolder {
		public CircularImage avatar;
		public TextView nick;
		public TextView star;
		public TextView location;
		public TextView time;
		public TextView manage;
	}
}
