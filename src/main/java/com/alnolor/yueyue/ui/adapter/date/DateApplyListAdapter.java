/*
 * Shows the users who applied to a date as list rows, each with avatar, nickname with a sex icon,
 * time since applying and gold paid. Rows are inflated once and then reused through a holder
 * stored in the view's tag. Each bind resets the background, padding, text and click listeners, so
 * a recycled row keeps nothing from its earlier item.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;

public class DateApplyListAdapter extends BaseAdapter {

    private ArrayList<DateApplyUserInfoBean> applyUsers = new ArrayList<>();
    /**
     * Package-private so the click listeners in this package can start activities from it.
     */
    Context context;

    public DateApplyListAdapter (Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference. Call notifyDataSetChanged afterwards so the rows refresh.
     */
    public void setApplyUsers (ArrayList<DateApplyUserInfoBean> applyUsers) {
        this.applyUsers = applyUsers;
    }

    @Override
    public int getCount () {
        return applyUsers.size();
    }

    @Override
    public Object getItem (int position) {
        return applyUsers.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        ApplyViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_date_apply_list_layout, null);
            holder = new ApplyViewHolder();
            holder.avatar = (CircularImage) convertView.findViewById(R.id.itemDateApplyAvatar);
            holder.nick = (TextView) convertView.findViewById(R.id.itemDateApplyNick);
            holder.time = (TextView) convertView.findViewById(R.id.itemDateApplyTime);
            holder.goldNum = (TextView) convertView.findViewById(R.id.itemDateApplyGoldnum);
            holder.box = (LinearLayout) convertView.findViewById(R.id.itemDateApplyBox);
            convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder) convertView.getTag();
        }

        final DateApplyUserInfoBean bean = applyUsers.get(position);

        //设置背景与内边距，最后一项使用底部圆角背景
        int padding_normal = context.getResources().getDimensionPixelSize(R.dimen.x20);
        int padding_right = context.getResources().getDimensionPixelSize(R.dimen.x30);

        // Only the last row gets the rounded-bottom background, for example position 4 of 5 items.
        // Both branches set a background, so a reused former-last row loses its rounded corners.
        if (position == applyUsers.size() - 1) {

            holder.box.setBackgroundResource(R.drawable.bg_bottom_circule);

        } else {
            holder.box.setBackgroundResource(R.drawable.bg_normal_item);
        }
        // Padding is set after the background because setting a background resource can replace
        // the view's padding with the drawable's own.
        holder.box.setPadding(padding_normal, padding_normal, padding_right, padding_normal);

        //用户头像
        HttpManager.getInstance().loadImage(context, bean.avatars, holder.avatar, AvatarUtils.getAvatarRes(bean.sex), AvatarUtils.getAvatarRes(bean.sex));
        //用户名
        holder.nick.setText(bean.nick);
        // Sex 0 shows icon_famale_s to the right of the nickname, and any other value shows
        // icon_male_s.
        if (bean.sex == 0) {

            holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_famale_s), null);

        } else {

            holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_male_s), null);
        }
        //报名时间
        holder.time.setText(TimeUtils.formatTimeAgo(bean.create_time));
        //缴纳金币
        holder.goldNum.setText(bean.goldnum + " 金币");

        // Listeners are made fresh on each bind, so a recycled row opens the profile of its
        // current applicant.
        holder.avatar.setOnClickListener(new ApplyAvatarClickListener(this, bean));
        holder.nick.setOnClickListener(new ApplyNickClickListener(this, bean));

        return convertView;
    }

    private class ApplyViewHolder {

        public CircularImage avatar;
        public TextView      nick;
        public TextView      time;
        public TextView      goldNum;
        public LinearLayout  box;
    }

}
