/*
 * Backs a selectable list of user entries. Each entry shows an avatar, a nickname, a birth year
 * with zodiac, province and city, and a tick icon that reflects entity.selectState. An empty list
 * still yields one row, which hides the user box and shows a footer built from the count passed to
 * setLoveCount. Entries whose gid is "100" skip remote loading; they get the built-in avatar, a
 * black nickname and a fixed line of text in place of the location. Rows are recycled through a
 * ViewHolder, so each branch sets or clears every field it touches to avoid showing data left over
 * from an earlier row.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.UnrequitedLoveFriendBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.CityUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class UnrequitedLoveAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so changes the caller makes show up after the next
     * notifyDataSetChanged.
     */
    private ArrayList<UnrequitedLoveFriendBean.UserEntity> entities = new ArrayList<UnrequitedLoveFriendBean.UserEntity>();
    /**
     * Read only when the list is empty, to fill in the footer text.
     */
    private int loveCount = 0;

    public UnrequitedLoveAdapter(ArrayList<UnrequitedLoveFriendBean.UserEntity> entities) {
        this.entities = entities;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    @Override
    public int getCount() {
        // An empty list reports one row so the footer placeholder is drawn.
        return entities.size() == 0 ? 1 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // With no entries, the boxed integer 1 is returned as the placeholder row's item.
        return entities.size() == 0 ? 1 : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_unrequited_love, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (entities.size() > 0) {
            UnrequitedLoveFriendBean.UserEntity entity = entities.get(position);
            // Set before the branch so both kinds of entry show the nickname.
            holder.nick.setText(entity.nick);
            // gid must be non-null here, because equals is called on it.
            if (entity.gid.equals("100")) {
                holder.nick.setText(entity.nick);
                holder.avatar.setImageResource(R.drawable.icon_avatar);
                holder.nick.setTextColor(parent.getContext().getResources().getColor(R.color.text_normal_black));
                holder.area.setText("还未加入星途");
                holder.area.setVisibility(View.VISIBLE);
                holder.age.setText("");
                holder.age.setVisibility(View.GONE);
            } else {
                // The parsed sex value picks the default avatar, which serves as both placeholder
                // and error image; 0 also gives a red nickname and any other value a blue one.
                int gender = StringUtils2.toInt(entity.sex);
                int avatarId = AvatarUtils.getAvatarRes(gender);
                HttpManager.getInstance().loadImageWithContainer(holder.avatarRequest, entity.avatar, holder.avatar, avatarId, avatarId);
                if (gender == 0) {
                    holder.nick.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_red));
                } else {
                    holder.nick.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_blue));
                }

                // A positive birthday is shown as the birthday, then "年 ", then the zodiac for
                // star; for example, birthday "1990" with star "3" gives "1990年 " followed by
                // getZodiac(3). Otherwise the line is hidden and cleared.
                if (StringUtils2.toInt(entity.birthday) > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(entity.birthday).append("年 ")
                            .append(AvatarUtils.getZodiac(StringUtils2.toInt(entity.star)));
                    holder.age.setText(sb.toString());
                    holder.age.setVisibility(View.VISIBLE);
                } else {
                    holder.age.setVisibility(View.GONE);
                    holder.age.setText("");
                }


                // Both loc and subloc are required; the province id found from loc is reused to
                // turn subloc into a city name, and the two names are joined by a space.
                if (StringUtils2.isEmpty(entity.loc) || StringUtils2.isEmpty(entity.subloc)) {
                    holder.area.setVisibility(View.GONE);
                    holder.area.setText("");
                } else {
                    int locId = CityUtils.getProvinceId(entity.loc);
                    String loc = CityUtils.getProvinceName(locId);
                    String subloc = CityUtils.getCityName(locId, CityUtils.getCityId(locId, entity.subloc), false);
                    holder.area.setText(loc + " " + subloc);
                    holder.area.setVisibility(View.VISIBLE);
                }
            }


            // The icon is set on every bind so a recycled row never keeps another entry's
            // selection.
            if (entity.selectState) {
                holder.stateIcon.setImageResource(R.drawable.icon_selected);
            } else {
                holder.stateIcon.setImageResource(R.drawable.icon_not_selected);
            }
            holder.noUserBox.setVisibility(View.GONE);
            holder.userBox.setVisibility(View.VISIBLE);
            // Only the last user row shows the bottom divider.
            if (position == entities.size() - 1) {
                holder.lastItemDivider.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemDivider.setVisibility(View.GONE);
            }
        } else {
            // Placeholder row: the user box is hidden, the footer shows had_love_count formatted
            // with loveCount, and the divider is shown.
            holder.noUserBox.setVisibility(View.VISIBLE);
            holder.footerText.setVisibility(View.VISIBLE);
            holder.userBox.setVisibility(View.GONE);
            String allCount = J_Application.instance.getString(R.string.had_love_count, loveCount);
            holder.footerText.setText(allCount);
            holder.lastItemDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Holds one row's views; noUserBox and footerText are shown only by the empty-list branch.
     */
    class ViewHolder {
        public CircularImage avatar;
        public TextView nick;
        public TextView age;
        public TextView area;
        public ImageView stateIcon;
        private LinearLayout noUserBox;
        private TextView footerText;
        public RelativeLayout userBox;
        public View lastItemDivider;
        public com.android.volley.toolbox.ImageLoader.ImageContainer avatarRequest;

        public ViewHolder(View view) {

            avatar = (CircularImage) view.findViewById(R.id.item_unrequited_love_avatar);
            nick = (TextView) view.findViewById(R.id.item_unrequited_love_nick);
            age = (TextView) view.findViewById(R.id.item_unrequited_love_age);
            area = (TextView) view.findViewById(R.id.item_unrequited_love_area);
            stateIcon = (ImageView) view.findViewById(R.id.item_unrequited_love_state_icon);
            noUserBox = (LinearLayout) view.findViewById(R.id.item_unrequited_love_no_user_box);
            footerText = (TextView) view.findViewById(R.id.footerLvTv);
            userBox = (RelativeLayout) view.findViewById(R.id.item_unrequited_love_user_box);
            lastItemDivider = view.findViewById(R.id.item_unrequited_love_last_item);
        }

    }

}
