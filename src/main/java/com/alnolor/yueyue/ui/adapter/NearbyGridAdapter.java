/*
 * Binds nearby users to grid cells showing the avatar_photo.pic200 image, a distance label with a
 * sex icon, and an optional age label. The user list is held by reference from the constructor,
 * and cells are recycled through a ViewHolder tag.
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
import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class NearbyGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NearbyUserInfoBean> users = new ArrayList<NearbyUserInfoBean>();

	public NearbyGridAdapter(Context context, ArrayList<NearbyUserInfoBean> users) {
		this.context = context;
		this.users = users;


	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {

		ViewHolder holder = new ViewHolder();
		if (view == null) {
			view = View.inflate(context, R.layout.item_nearby_gridview, null);
			holder.avatar = (ImageView) view.findViewById(R.id.itemNearbyGridAvatar);
			holder.distance = (TextView) view.findViewById(R.id.itemNearbyGridDistance);
			holder.age = (TextView) view.findViewById(R.id.itemNearByGridAge);


			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		NearbyUserInfoBean b = users.get(index);

		// avatar_photo must be non-null; the default avatar icon serves as both placeholder and
		// error image.
		HttpManager.getInstance().loadImage(context, b.avatar_photo.pic200, holder.avatar,
				R.drawable.icon_avatar, R.drawable.icon_avatar);

		// Sex "0" puts the female icon left of the distance text; any other value puts the male
		// icon there.
		if (b.sex.equals("0")) {
			holder.distance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_famale_s, 0, 0, 0);

		} else {
			holder.distance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male_s, 0, 0, 0);
		}
		// A zero or negative distance shows the fixed "0.01km" instead of "0km"; a distance of 2
		// shows "2km".
		if (b.distance > 0) {
			holder.distance.setText(b.distance + "km");
		} else {
			holder.distance.setText("0.01km");
		}

		// The age gets the suffix "岁". GONE frees its space when age is empty, unlike the
		// INVISIBLE used by NearbyListAdapter.
		if (!StringUtils2.isEmpty(b.age)) {
			holder.age.setText(b.age + "岁");
			holder.age.setVisibility(View.VISIBLE);
		} else {
			holder.age.setVisibility(View.GONE);
		}






		return view;
	}

	private class ViewHolder {
		public ImageView avatar;
		public TextView distance;
		public TextView age;

	}
}
