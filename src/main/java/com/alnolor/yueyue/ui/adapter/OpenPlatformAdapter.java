/*
 * Lists third-party account bindings from OpenPlatformBeans as rows with a platform icon, a name
 * and a bound state, using item_setting_open_platform_layout inflated through
 * J_Application.instance. Open types 1, 2 and 3 select WeChat, Sina Weibo and QQ. Status 1 picks
 * the bound icon and the text 已绑定, and any other status picks the unbound icon and 未绑定. The last
 * row hides its divider, so the list ends without a trailing line.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.OpenPlatformBeans;

import java.util.ArrayList;

public class OpenPlatformAdapter extends BaseAdapter {

    private ArrayList<OpenPlatformBeans> beans = new ArrayList<OpenPlatformBeans>();
    private final Context context;

    /**
     * Stores the caller's list; this adapter has no setter to replace it.
     */
    public OpenPlatformAdapter (Context context, ArrayList<OpenPlatformBeans> beans) {
        super();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount () {
        return beans.size();
    }

    @Override
    public Object getItem (int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call but is kept only when a row is inflated; for a
        // recycled row, the holder stored in its tag replaces it.
        OpenPlatformViewHolder holder = new OpenPlatformViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(
                    R.layout.item_setting_open_platform_layout, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.settingOpenPlatformIcon);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.settingOpenPlatformStatus);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.settingOpenPlatformName);
            holder.deliverDivider = convertView
                    .findViewById(R.id.settingOpenPlatformDeliver);

            convertView.setTag(holder);
        } else {
            holder = (OpenPlatformViewHolder) convertView.getTag();
        }

        final OpenPlatformBeans bean = beans.get(position);

        // Only open types 1, 2 and 3 set the icon and the name; any other type leaves both views
        // as they were.
        if (bean.getOpenType() == 1) {
            if (bean.getStatus() == 1) {
                holder.icon.setImageResource(R.drawable.icon_p_wechat);
            } else {
                holder.icon.setImageResource(R.drawable.icon_p_wechat_unbind);
            }
            holder.nameText.setText("微信");
        } else if (bean.getOpenType() == 2) {
            if (bean.getStatus() == 1) {
                holder.icon.setImageResource(R.drawable.icon_p_weibo);
            } else {
                holder.icon.setImageResource(R.drawable.icon_p_weibo_unbind);
            }
            holder.nameText.setText("新浪微博");
        } else if (bean.getOpenType() == 3) {
            if (bean.getStatus() == 1) {
                holder.icon.setImageResource(R.drawable.icon_p_qq);
            } else {
                holder.icon.setImageResource(R.drawable.icon_p_qq_unbind);
            }
            holder.nameText.setText("腾讯QQ");
        }
        // The status text is set outside the type branches, so every row gets it, whatever its
        // open type.
        if (bean.getStatus() == 1) {
            holder.statusText.setText("已绑定");
        } else {
            holder.statusText.setText("未绑定");
        }

        // Example: with three beans, positions 0 and 1 show a divider and position 2 hides it.
        if (position == beans.size() - 1) {
            holder.deliverDivider.setVisibility(View.GONE);
        } else {
            holder.deliverDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class OpenPlatformViewHolder {
        public ImageView icon;
        public TextView statusText;
        public TextView nameText;
        public View deliverDivider;
    }

}
