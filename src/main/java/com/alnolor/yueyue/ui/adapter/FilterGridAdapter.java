package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FilterIndirectBeans;

import java.util.ArrayList;

/**
 * 过滤条件的格子（星座、身高、地区），选中的项标为 selected
 */
public class FilterGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FilterIndirectBeans> items;

    public FilterGridAdapter(Context context, ArrayList<FilterIndirectBeans> items) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_filter_grid, null);
        }
        TextView textView = (TextView) convertView;
        textView.setText(items.get(position).getText());
        textView.setSelected(items.get(position).isSelected());
        return convertView;
    }
}
