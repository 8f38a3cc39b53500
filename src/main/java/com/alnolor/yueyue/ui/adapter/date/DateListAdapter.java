/*
 * Shows the main list of posted dates as rows. Each row has the poster's avatar, nickname,
 * deposit, price, location with marriage status, date time with treat label, title, invite text
 * and, in one mode, distance. A holder in the row's tag saves view lookups on reuse. Location and
 * time are built as small HTML strings colored by the poster's sex and then rendered with
 * Html.fromHtml. Every field is set on each bind, so recycled rows show nothing stale.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 约会广场主列表的适配器
 */
public class DateListAdapter extends BaseAdapter {

    /**
     * Package-private so ListNickClickListener can start activities from it.
     */
    Context                      context;
    private int                  displayMode;//显示模式：为3时显示距离
    private ArrayList<DateListInfoBean> dateList = new ArrayList<>();

    public DateListAdapter (Context context) {
        this.context = context;
    }

    public void setDateList (ArrayList<DateListInfoBean> dateList) {
        this.dateList = dateList;
    }

    /**
     * Takes effect on the next getView. Call notifyDataSetChanged to redraw existing rows.
     */
    public void setDisplayMode (int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getCount () {
        return dateList.size();
    }

    @Override
    public Object getItem (int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = new ListViewHolder();

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_date_main_layout, null);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.itemDateAvatar);
            holder.nick = (TextView) convertView.findViewById(R.id.itemDateNick);
            holder.goldNum = (TextView) convertView.findViewById(R.id.itemDateGoldNum);
            holder.location = (TextView) convertView.findViewById(R.id.itemDateLocation);
            holder.shopName = (TextView) convertView.findViewById(R.id.itemDateShopName);
            holder.time = (TextView) convertView.findViewById(R.id.itemDateTime);
            holder.inviteInfo = (TextView) convertView.findViewById(R.id.itemDateInviteInfo);
            holder.price = (TextView) convertView.findViewById(R.id.itemDatePrice);
            holder.distance = (TextView) convertView.findViewById(R.id.itemDateDistance);

            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        final DateListInfoBean bean = dateList.get(position);
        //用户头像
        HttpManager.getInstance().loadImage(context, bean.avatars, holder.avatar, AvatarUtils.getAvatarRes(bean.sex), AvatarUtils.getAvatarRes(bean.sex));
        //用户名
        holder.nick.setText(bean.nick);
        // A new listener on each bind keeps a recycled row pointing at its current poster.
        holder.nick.setOnClickListener(new ListNickClickListener(this, bean));
        // Sex 0 gets the icon_famale_b drawable and red text, and any other value gets icon_male_b
        // and blue text.
        if (bean.sex == 0) {

            holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_famale_b), null);
            holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_red));
        } else {

            holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_male_b), null);
            holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_blue));
        }
        //押金
        holder.goldNum.setText("抵押 " + bean.cash_deposit);
        //价格
        if (!StringUtils2.isEmpty(bean.preset_gold) && StringUtils2.toInt(bean.preset_gold) > 0) {
            // Shows gold on bg_pay only when preset_gold is non-empty and parses above 0. For
            // example, "30" shows 30金币, while "" or "0" falls back to 免费 on bg_free.
            holder.price.setText(bean.preset_gold + "金币");
            holder.price.setBackgroundResource(R.drawable.bg_pay);
        } else {
            holder.price.setText("免费");
            holder.price.setBackgroundResource(R.drawable.bg_free);
        }
        String location;
        String time;
        StringBuilder sb = new StringBuilder();
        // City and sub-location are added only when both are non-empty. Otherwise the line starts
        // with the spaces before the marriage status.
        if (!StringUtils2.isEmpty(bean.live_location) && !StringUtils2.isEmpty(bean.live_sublocation)) {
            sb.append(bean.live_location).append(bean.live_sublocation);
        }

        // Both branches build the same HTML and differ only in font color, #FA544F for sex 0 and
        // #2695FF otherwise. The &#160; entities give three non-breaking spaces that Html.fromHtml
        // keeps, where plain spaces would collapse.
        if (bean.sex == 0) {
            //婚姻状态
            sb.append("&#160;&#160;&#160;<font color=\"#FA544F\">").append(bean.marriage).append("</font>");
            /*地点*/
            location = sb.toString();
            //约会时间
            time = "<font color=\"#FA544F\">" + TimeUtils.formatSmartTime(bean.appointment_time) + "&#160;&#160;&#160;" + AvatarUtils
                    .getTreatLabel(bean.delivery_forms)
                    + "</font>";
        } else {
            //婚姻状态
            sb.append("&#160;&#160;&#160;<font color=\"#2695FF\">").append(bean.marriage).append("</font>");
            /*地点*/
            location = sb.toString();
            //约会时间
            time = "<font color=\"#2695FF\">" + TimeUtils.formatSmartTime(bean.appointment_time) + "&#160;&#160;&#160;" + AvatarUtils
                    .getTreatLabel(bean.delivery_forms)
                    + "</font>";
        }

        // Html.fromHtml turns the font tags and entities into colored, spaced text.
        holder.location.setText(Html.fromHtml(location));
        holder.time.setText(Html.fromHtml(time));
        //活动单位
        holder.shopName.setText(bean.title);
        //邀请人信息
        if (!StringUtils2.isEmpty(bean.invite_lang)) {
            // Newlines are flattened to spaces so a multi-line invite reads as one run in the row.
            String str = bean.invite_lang.replace("\n", " ");
            holder.inviteInfo.setText(str);
        } else {
            // Cleared explicitly so a reused row does not keep the previous date's invite text.
            holder.inviteInfo.setText("");
        }
        //距离
        if (displayMode == 3) {
            // The distance is shown as given with a km suffix, so 2.5 gives 2.5km. In other modes
            // the view is hidden, so reused rows drop it.
            holder.distance.setText(bean.distance + "km");
            holder.distance.setVisibility(View.VISIBLE);
        } else {
            holder.distance.setVisibility(View.GONE);
        }

        return convertView;
    }


    private class ListViewHolder {

        public CircularImage avatar;
        public TextView      nick;
        public TextView      goldNum;
        public TextView      location;
        public TextView      shopName;
        public TextView      time;
        public TextView      inviteInfo;
        public TextView      price;
        public TextView      distance;
    }
}
