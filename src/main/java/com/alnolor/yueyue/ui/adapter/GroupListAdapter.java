/*
 * Binds circle entries to rows with a logo, a name and a members line. For each row it decides
 * whether a recommendation box and a join button show, based on selectedIndex and the
 * showRecommend flag set from outside. A single external click listener handles both the refresh
 * and join buttons; the join button carries its row position as a tag so that listener can tell
 * which group was chosen. Callers need notifyDataSetChanged after the setters for changes to
 * appear.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;

import java.util.ArrayList;

/**
 * 圈子列表Adapter
 *
 */
public class GroupListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<GroupsInfoBean> groups;
	/**
	 * Rows before this index hide the join button, and the row at it may show the recommendation
	 * box; it starts at 0.
	 */
	private int selectedIndex = 0;
	private boolean showRecommend = false;
	private final View.OnClickListener listener;

	public GroupListAdapter(Context context, ArrayList<GroupsInfoBean> list, View.OnClickListener listener) {
		this.groups = list;
		this.context = context;
		this.listener = listener;
	}

	public void setRecommendVisible(boolean visible) {
		showRecommend = visible;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return this.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return this.groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(this.context, R.layout.item_my_group, null);
			holder.refreshButton = (TextView) convertView.findViewById(R.id.my_group_btn_refresh);
			holder.recommendBox = (RelativeLayout) convertView.findViewById(R.id.my_group_recommend_box);
			holder.avatar = (CircularImage) convertView.findViewById(R.id.my_group_avatar);
			holder.joinButton = (TextView) convertView.findViewById(R.id.my_group_btn_join);
			holder.name = (TextView) convertView.findViewById(R.id.my_group_name);
			holder.content = (TextView) convertView.findViewById(R.id.my_group_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HttpManager.getInstance().loadImage(context, groups.get(position).logo, holder.avatar, 0, 0);
		holder.name.setText(groups.get(position).name);
		// The format string is filled with the group's count, then friendsNum, so its placeholders
		// must follow that order.
		String content = String.format(context.getResources().getString(R.string.group_members_content),
				groups.get(position).count,
				groups.get(position).friendsNum);
		holder.content.setText(content);

		// For example, with selectedIndex 2 and showRecommend true: rows 0 and 1 show neither box
		// nor button, row 2 shows both, and rows 3 onward show only the join button. Each branch
		// sets both visibilities so recycled rows keep no stale state.
		if (position < selectedIndex) {
			holder.recommendBox.setVisibility(View.GONE);
			holder.joinButton.setVisibility(View.GONE);
		} else if (position == selectedIndex && showRecommend) {
			holder.recommendBox.setVisibility(View.VISIBLE);
			holder.joinButton.setVisibility(View.VISIBLE);
		} else {
			holder.recommendBox.setVisibility(View.GONE);
			holder.joinButton.setVisibility(View.VISIBLE);
		}
		// The same listener serves both buttons; it can tell them apart by view and read the
		// position from the join button's Integer tag.
		holder.refreshButton.setOnClickListener(listener);
		holder.joinButton.setTag(position);
		holder.joinButton.setOnClickListener(listener);
		return convertView;
	}

	/**
	 * ViewHolder for GroupListAdapter
	 */
	private class ViewHolder {
		private CircularImage avatar; //圈子头像
		private RelativeLayout recommendBox; //圈子推荐框
		private TextView refreshButton; //刷新按钮
		private TextView name; //圈子名字
		private TextView joinButton; //加入按钮
		private TextView content; //圈子内容
	}
}
