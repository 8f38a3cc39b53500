/*
 * Backs a share grid with one button per SharePlatformInfoBean, inflated from
 * item_share_pop_gridview_layout through J_Application.instance. Each button shows the bean's name
 * with its platformIcon drawable above the text, and the adapter attaches no click handling to the
 * button.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SharePlatformInfoBean;

import java.util.ArrayList;

public class SharePlatformAdapter extends BaseAdapter {

    private ArrayList<SharePlatformInfoBean> items = new ArrayList<SharePlatformInfoBean>();
    private final Context context;

    /**
     * Keeps the caller's list; there is no setter to replace it later.
     */
    public SharePlatformAdapter (Context context, ArrayList<SharePlatformInfoBean> items) {
        super();
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount () {
        return items.size();
    }

    @Override
    public Object getItem (int position) {
        return items.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        // The new holder is kept only for a freshly inflated cell; a recycled cell reuses the
        // holder in its tag.
        SharePlatformViewHolder holder = new SharePlatformViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(
                    R.layout.item_share_pop_gridview_layout, null);
            holder.button = (Button) convertView
                    .findViewById(R.id.item_share_pop_button);

            convertView.setTag(holder);
        } else {
            holder = (SharePlatformViewHolder) convertView.getTag();
        }

        SharePlatformInfoBean bean = items.get(position);
        // platformIcon is a drawable resource id placed in the top slot, so the icon sits above
        // the label; an id of 0 leaves that slot empty.
        holder.button.setCompoundDrawablesWithIntrinsicBounds(0,
                bean.platformIcon, 0, 0);
        holder.button.setText(bean.name);

        return convertView;
    }

    private class SharePlatformViewHolder {
        public Button button;
    }

}
