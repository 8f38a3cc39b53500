/*
 * Lists MarriageInfoBean choices by name and marks with a check icon each item whose status is 1.
 * The list is held by reference, so changes the caller makes appear after notifyDataSetChanged.
 * Each row keeps only its check icon and text in a small view holder.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.MarriageInfoBean;

import java.util.ArrayList;

public class EmotionalListAdapter extends BaseAdapter {
    private final ArrayList<MarriageInfoBean> items;
    private final Context context;

    public EmotionalListAdapter(Context context, ArrayList<MarriageInfoBean> items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionalViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new EmotionalViewHolder();
            convertView = View.inflate(this.context, R.layout.emotional_list_item, (ViewGroup) null);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.emotional_item_check);
            viewHolder.text = (TextView) convertView.findViewById(R.id.emotional_item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EmotionalViewHolder) convertView.getTag();
        }
        MarriageInfoBean item = this.items.get(position);
        viewHolder.text.setText(item.name);
        // Unchecked rows use INVISIBLE rather than GONE, so the icon's space is kept and checked
        // and unchecked rows share the same layout.
        if (item.status == 1) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class EmotionalViewHolder {
        private ImageView checkIcon;
        private TextView text;

    }
}
