/*
 * Shows market apps in a list, one row per entry with its name and the icon found by package name.
 * Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.MarketInfoBean;
import com.alnolor.yueyue.utils.FeatureSwitchUtils;

import java.util.ArrayList;

public class MarketAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor argument, so the adapter reflects changes the caller makes to
	 * that list.
	 */
	private ArrayList<MarketInfoBean>	markets	= new ArrayList<MarketInfoBean>();
	private final Context	context;
	
	public MarketAdapter(Context context, ArrayList<MarketInfoBean> markets) {
		this.context = context;
		this.markets = markets;
	}
	
	@Override
	public int getCount() {
		return markets.size();
	}
	
	@Override
	public Object getItem(int position) {
		return markets.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// This holder is only used for a new row; a recycled row takes its holder from the tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			// Inflated with no parent, so the list gives the row default layout params.
			convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_market_list_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.marketIcon);
			holder.name = (TextView) convertView.findViewById(R.id.marketName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MarketInfoBean market = markets.get(position);
		// The icon is looked up from packageName on every bind, so scrolling repeats the lookup.
		Drawable drawable = FeatureSwitchUtils.getAppIcon(context, market.packageName);
		holder.icon.setImageDrawable(drawable);
		holder.name.setText(market.name);
		
		return convertView;
	}
	
	/**
	 * Holds the icon and name views of one row so rebinding skips findViewById.
	 */
	private class ViewHolder {
		
		public ImageView	icon;
		public TextView		name;
		
	}
}
