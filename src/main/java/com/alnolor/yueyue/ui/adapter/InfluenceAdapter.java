/*
 * Fills a ListView with influence entries. Each row shows avatar, nickname with a sex icon, the
 * number of shared friends and a coloured influence value. Only the first row shows the section
 * title and its line. Rows are recycled through a tagged ViewHolder.
 */
package com.alnolor.yueyue.ui.adapter;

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
import com.alnolor.yueyue.data.beans.InfluenceInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class InfluenceAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount returns 0 until setInfluenceList is called.
	 */
	private List<InfluenceInfoBean>	influenceList	= new ArrayList<InfluenceInfoBean>();
	private final Context			context;
	
	public InfluenceAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Stores the caller's list itself. The caller must then call notifyDataSetChanged for the
	 * ListView to see the change.
	 */
	public void setInfluenceList(List<InfluenceInfoBean> influenceList) {
		this.influenceList = influenceList;
	}
	
	@Override
	public int getCount() {
		return influenceList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return influenceList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items move.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The new holder is only kept for a newly inflated row; recycled rows use the one in their
		// tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			// Inflated without a parent, so the list supplies default layout params for the root.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_influence_layout, null);
			holder.avatar = (CircularImage) convertView.findViewById(R.id.item_influence_avatar);
			holder.nick = (TextView) convertView.findViewById(R.id.item_influence_nick);
			holder.num = (TextView) convertView.findViewById(R.id.item_influence_num);
			holder.sameFriendsNum = (TextView) convertView.findViewById(R.id.item_influence_samefriends_num);
			holder.title = (TextView) convertView.findViewById(R.id.item_influence_title);
			holder.titleLine = convertView.findViewById(R.id.item_influence_titleline);
			// The holder is stored on the row so recycled views skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		InfluenceInfoBean influenceInfo = influenceList.get(position);
		
		// 只有第一行显示标题
		if (position == 0) {
			// Both branches set visibility, because a recycled first row would otherwise carry its
			// title to later positions.
			holder.title.setVisibility(View.VISIBLE);
			holder.titleLine.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
			holder.titleLine.setVisibility(View.GONE);
		}
		// 头像
		HttpManager.getInstance().loadImage(context, influenceInfo.avatar, holder.avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);
		// 昵称
		holder.nick.setText(influenceInfo.nickName);
		// Sex 0 gets icon_famale_s; every other value gets icon_male_s.
		if (influenceInfo.sex == 0) {
			holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_famale_s), null);
		} else {
			holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_male_s), null);
		}
		// 共同好友数
		holder.sameFriendsNum.setText(influenceInfo.sameFriendsNum + "个共同好友");
		// 影响力
		String influenceNum = "影响力" + "<font color=\"#2695FF\">" + influenceInfo.influenceNum + "</font>";
		// Html.fromHtml renders the font tag, so for influenceNum 57 only "57" is drawn in #2695FF
		// after the label.
		holder.num.setText(Html.fromHtml(influenceNum));
		
		return convertView;
	}
	
	/**
	 * Caches the views of one row; it lives in the row's tag.
	 */
	private class ViewHolder {
		
		View			titleLine;
		TextView		title;
		public TextView	sameFriendsNum;
		public TextView	nick;
		public CircularImage	avatar;
		public TextView	num;
		
	}
	
}
