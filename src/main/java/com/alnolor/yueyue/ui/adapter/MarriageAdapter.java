/*
 * Lists marriage options with a name and a checkbox per row. The checkbox reflects each entry's
 * status, and the divider is hidden on the last row. Rows are reused through a tagged ViewHolder.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.MarriageInfoBean;

import java.util.ArrayList;

public class MarriageAdapter extends BaseAdapter {

	/**
	 * Null until setMarriages runs; getCount dereferences it, so it must be set before the adapter
	 * is attached.
	 */
	private ArrayList<MarriageInfoBean>	marriages;
	private final Context		context;
	
	public MarriageAdapter(Context context) {
		this.context = context;
	}
	
	public void setMarriages(ArrayList<MarriageInfoBean> marriages) {
		// Keeps the caller's list; call notifyDataSetChanged afterwards to redraw.
		this.marriages = marriages;
	}
	
	@Override
	public int getCount() {
		return marriages.size();
	}
	
	@Override
	public Object getItem(int position) {
		return marriages.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only a newly inflated row keeps this holder; a reused one swaps in the holder from its
		// tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_marriage_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.marriage_item_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.marriage_item_cb);
			holder.divider = convertView.findViewById(R.id.marriage_item_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MarriageInfoBean marriage = marriages.get(position);
	
			holder.name.setText(marriage.name);
			// Status 1 checks the box and any other value clears it; both branches run because
			// rows are recycled.
			if (marriage.status == 1) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
	
			// With three entries, only position 2 hides its divider; the rest show it again after
			// reuse.
			if (position == marriages.size() - 1) {
				holder.divider.setVisibility(View.GONE); // 最后一个
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		
		return convertView;
	}
	
	/**
	 * Holds one row's views so binding avoids repeated lookups.
	 */
	private class ViewHolder {
		
		public TextView		name;
		public CheckBox		checkBox;
		public View			divider;
		
	}
}
