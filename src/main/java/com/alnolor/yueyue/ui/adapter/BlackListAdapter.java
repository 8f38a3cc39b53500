/*
 * Binds SortInfoBean records into rows of item_black_list_layout for a ListView, grouped by each
 * record's sortLetter. getView inflates or reuses a row and caches its child views in a
 * BlackListViewHolder stored as the view tag. It then fills the avatar, nickname, dimension badge,
 * sex icon and mutual-friend count. Group headers come from getPositionForSection, which scans for
 * the first row carrying a letter, so the list passed to setData must already be ordered by letter
 * for each group to get exactly one header.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.alnolor.yueyue.utils.StringUtils;

import java.util.ArrayList;

public class BlackListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private ArrayList<SortInfoBean> dataList = new ArrayList<>();
    private Context context;

    public BlackListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying, so the caller calls notifyDataSetChanged
     * afterwards for the ListView to redraw.
     */
    public void setData(ArrayList<SortInfoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is filled only when a row is inflated; for a recycled row it is replaced
        // by the holder cached in the tag.
        BlackListViewHolder holder = new BlackListViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(
                    R.layout.item_black_list_layout, null);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.blackUserAvatar);
            holder.nick = (TextView) convertView.findViewById(R.id.blackUserNick);
            holder.dimen = (ImageView) convertView.findViewById(R.id.blackDimen);
            holder.sameFriendsNum = (TextView) convertView.findViewById(R.id.blackUserSameNum);
            holder.sortCatalog = (TextView) convertView.findViewById(R.id.blackSortCatalog);
            holder.divider = convertView.findViewById(R.id.item_black_line);
            convertView.setTag(holder);
        } else {
            holder = (BlackListViewHolder) convertView.getTag();
        }
        SortInfoBean bean = dataList.get(position);
        // 每个字母分组的第一项显示字母标题，其余项显示分割线
        if (position == getPositionForSection(getSortLetter(position))) {
            holder.sortCatalog.setVisibility(View.VISIBLE);
            holder.sortCatalog.setText(bean.sortLetter);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.sortCatalog.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The avatar loads through HttpManager, with icon_avatar passed for both trailing resource
        // arguments.
        HttpManager.getInstance().loadImage(context, bean.avatar, holder.avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);
        holder.nick.setText(StringUtils.ellipsize(bean.name,10));
        // friendDimen 1 and 2 each pick their own badge. Any other value hides the badge, which
        // also clears one left visible by a recycled row.
        if (bean.friendDimen == 1){
            holder.dimen.setVisibility(View.VISIBLE);
            holder.dimen.setImageResource(R.drawable.icon_dimen_one);
        } else if (bean.friendDimen == 2){
            holder.dimen.setVisibility(View.VISIBLE);
            holder.dimen.setImageResource(R.drawable.icon_dimen_two);
        } else {
            holder.dimen.setVisibility(View.GONE);
        }
        // Sex 0 puts icon_famale_s at the right end of the nickname; any other value puts
        // icon_male_s there.
        if (bean.sex == 0){
            holder.nick.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(context,R.drawable.icon_famale_s),null);
        } else {
            holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.icon_male_s), null);
        }
        // Appends a fixed Chinese suffix to the count.
        holder.sameFriendsNum.setText(bean.sameFriendsNum+"个共同好友");
        return convertView;
    }

    private class BlackListViewHolder {
        public CircularImage avatar;
        public TextView nick;
        public ImageView dimen;
        public TextView sameFriendsNum;
        public TextView sortCatalog;
        public View divider;
    }

    /**
     * Returns the first character of sortLetter as its char code, e.g. 'B' gives 66. sortLetter
     * must be non-empty or charAt throws.
     */
    private int getSortLetter(int position) {
        return dataList.get(position).sortLetter.charAt(0);
    }

    /**
     * Compares each row's uppercased first letter, as a char code, with sectionIndex and returns
     * the first matching index, or -1 when none match. It runs once per getView call, so its cost
     * grows with list size.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).sortLetter;
            int sectionFirstPosition = sortStr.toUpperCase().charAt(0);
            if (sectionFirstPosition == sectionIndex) {
                return i;
            }
        }
        return -1;
    }
}
