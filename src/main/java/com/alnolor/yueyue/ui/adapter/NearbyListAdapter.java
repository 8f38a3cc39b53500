/*
 * Binds nearby users to list rows: avatar, nick tinted and iconed by sex, distance, birth year,
 * zodiac and intro, plus a special background for the first row. When birthday and star are both
 * empty, the age badge is reused for the first available of height, weight, career or company
 * name. Rows are recycled via ViewHolder tags, so each field is set on every bind.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class NearbyListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NearbyUserInfoBean> users = new ArrayList<NearbyUserInfoBean>();

	public NearbyListAdapter(Context context, ArrayList<NearbyUserInfoBean> users) {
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
			view = View.inflate(context, R.layout.item_nearby_listview, null);
			holder.avatar = (ImageView) view.findViewById(R.id.itemNearbyListAvatar);
			holder.distance = (TextView) view.findViewById(R.id.itemNearbyListDistance);
			holder.nick = (TextView) view.findViewById(R.id.itemNearbyListNick);
			holder.age = (TextView) view.findViewById(R.id.itemNearbyListAge);
			holder.star = (TextView) view.findViewById(R.id.itemNearbyListStar);
			holder.intro = (TextView) view.findViewById(R.id.itemNearbyListIntro);
			holder.box = (LinearLayout) view.findViewById(R.id.itemNearbyListBox);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		NearbyUserInfoBean b = users.get(index);

		// Row 0 gets the rounded-top background and all later rows the middle-item one.
		if (index <= 0) {
			holder.box.setBackgroundResource(R.drawable.bg_top_circule);
		} else {
			holder.box.setBackgroundResource(R.drawable.bg_middle_item);
		}
		HttpManager.getInstance().loadImage(context, b.avatar_photo.pic200, holder.avatar,
				R.drawable.icon_avatar, R.drawable.icon_avatar);

		// Only "1" counts as male here, and any other value takes the female styling;
		// NearbyGridAdapter tests for "0" instead.
		if (b.sex.equals("1")) {
			holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_blue));
			holder.nick.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male_b, 0, 0, 0);
			holder.age.setBackgroundResource(R.drawable.bg_nearby_male);
			holder.star.setBackgroundResource(R.drawable.bg_nearby_male);

		} else {
			holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_red));
			holder.nick.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_famale_b, 0, 0, 0);
			holder.age.setBackgroundResource(R.drawable.bg_nearby_female);
			holder.star.setBackgroundResource(R.drawable.bg_nearby_female);
		}
		holder.nick.setText(b.nick);

		// A zero or negative distance shows "0.01km"; otherwise the value gets the "km" suffix.
		if (b.distance > 0) {
			holder.distance.setText(b.distance + "km");
		} else {
			holder.distance.setText("0.01km");
		}
		
		if (!StringUtils2.isEmpty(b.birthday)) {
			holder.age.setText(b.birthday + "年");
			holder.age.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
			// width.
			holder.age.setVisibility(View.INVISIBLE);
		}
		if (!StringUtils2.isEmpty(b.star)) {
			holder.star.setText(AvatarUtils.getZodiac(StringUtils2.toInt(b.star)));
			holder.star.setVisibility(View.VISIBLE);
		}else{
			holder.star.setVisibility(View.INVISIBLE);
		}


		// Cleared explicitly so a recycled row does not keep the previous user's intro.
		if (!StringUtils2.isEmpty(b.intro)) {
			holder.intro.setText(b.intro);
		} else {
			holder.intro.setText("");
		}

		// Without birthday and star, the age label shows another profile detail instead
		if (StringUtils2.isEmpty(b.birthday) && StringUtils2.isEmpty(b.star)) {
			holder.age.setVisibility(View.VISIBLE);
			// Fallback order is height, weight, career code, then company name; the first three
			// are numeric codes turned into text by AvatarUtils. For example, an empty height with
			// weight "60" shows AvatarUtils.getWeight(60), and when all are empty the badge is
			// hidden again.
			if (!StringUtils2.isEmpty(b.height)) {
				holder.age.setText(AvatarUtils.getHeight(StringUtils2.toInt(b.height)));
			} else if (!StringUtils2.isEmpty(b.weight)) {
				holder.age.setText(AvatarUtils.getWeight(StringUtils2.toInt(b.weight)));
			} else if (!StringUtils2.isEmpty(b.career)) {
				holder.age.setText(AvatarUtils.getCareer(StringUtils2.toInt(b.career)));
			} else if (!StringUtils2.isEmpty(b.company_name)) {
				holder.age.setText(b.company_name);
			} else {
				holder.age.setVisibility(View.INVISIBLE);
			}
		}


		return view;
	}

	private class ViewHolder {
		public LinearLayout box;
		public ImageView avatar;
		public TextView distance;
		public TextView nick;
		public TextView age;
		public TextView star;
		public TextView intro;
	}
}
