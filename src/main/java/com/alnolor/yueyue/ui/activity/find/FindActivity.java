/*
 * Shows the discovery screen: a list of friend entries grouped into sections, built from the
 * shared static ApiRequests.findViewData. initViews fills the list from whatever data is already
 * cached, starts a detail request whose replies go to FindHandler, and onResume asks for fresh
 * page data. Bus events then refill the list when that data arrives, or update the adapter's liked
 * user and badge count. Click, key and handler logic live in separate classes that each receive
 * this activity.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FindFriendsBean;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.FindFriendsAdapter;

import java.util.ArrayList;

/**
 * 发现页
 */
public class FindActivity extends CommTitleActivity {
	/**
	 * 发现好友
	 */
	private ListView listView;
	/**
	 * 无更多数据
	 */
	private LinearLayout noDataLayout;
	private Button noDataButton;

	/**
	 * The adapter keeps this same list, so it is only ever cleared and refilled in place, never
	 * reassigned.
	 */
	private final ArrayList<FindFriendsBean> friends = new ArrayList<>();
	Context context;
	FindFriendsAdapter findAdapter;
	Dialog dialog;

	@Override
	protected void handleTitleViews(TextView title, Button activitySwitch, Button backBtn) {
		title.setText(R.string.str_find);
	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_find, null);
	}

	@Override
	protected void initViews() {
		context = this;
		// 初始化view
		listView = (ListView) findViewById(R.id.find_friend_list);
		noDataLayout = (LinearLayout) findViewById(R.id.find_friend_no_data);
		noDataButton = (Button) findViewById(R.id.find_friend_no_data_btn);

		// 初始化adapter
		findAdapter = new FindFriendsAdapter(context, friends);
		// Runs after the adapter exists, so notifyDataSetChanged inside it has a target, and it
		// shows any cached data before the network replies.
		fillFriendList();

		// 设置adapter
		listView.setAdapter(findAdapter);

		listView.setOnItemClickListener(itemClickListener);

		// Replies are handled by FindHandler through the handler field.
		ApiRequests.requestDetailCtx(context, handler);

		noDataButton.setOnClickListener(new FindViewClickListener(this));
	}


	/**
	 * 设置好友班组
	 */
	private void fillFriendList() {
		// On null data or retcode other than 1 the empty layout is shown and friends is left as it
		// was, so older rows can stay in the list.
		if (ApiRequests.findViewData == null ||
				ApiRequests.findViewData.retcode != 1) {
			noDataLayout.setVisibility(View.VISIBLE);
			return;
		} else {
			noDataLayout.setVisibility(View.GONE);
		}
		// Flattens the nested data: each inner list is one section. For a section of 3, item 0
		// gets top and bottom dividers, item 1 only bottom, item 2 neither; a one-item section
		// gets only a top divider.
		friends.clear();
		for (int i = 0; i < ApiRequests.findViewData.data.size(); i++) {
			for (int j = 0; j < ApiRequests.findViewData.data.get(i).size(); j++) {
				FindFriendsBean friendsBean = new FindFriendsBean();
				friendsBean.imageUrl = ApiRequests.findViewData.data.get(i).get(j).pic;
				friendsBean.text = ApiRequests.findViewData.data.get(i).get(j).position_name;
				friendsBean.className = ApiRequests.findViewData.data.get(i).get(j).class_name;
				friendsBean.showDividerTop = false;
				friendsBean.showDividerBottom1 = true;
				if (j == 0) {
					friendsBean.showDividerTop = true;
				}
				if (j == ApiRequests.findViewData.data.get(i).size() - 1) {
					friendsBean.showDividerBottom1 = false;
				}
				friends.add(friendsBean);
			}
		}

		findAdapter.notifyDataSetChanged();
	}

	private final AdapterView.OnItemClickListener itemClickListener = new FindItemClickListener(this);

	int page = 1;
	/**
	 * 正在打开的好友页：1 管理好友，2 找间接
	 */
	int findType;
	ULikeUserinfoBean verifyUser = new ULikeUserinfoBean();

	final Handler handler = new FindHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		ApiRequests.refreshAll();
		// The request is tagged "getDiscoveryPageData", the same tag cancelled when the data event
		// arrives.
		ApiRequests.saveUserAndLoad(SessionCache.currentUser.uid + "", "getDiscoveryPageData");

	}

	@Override
	public void onEventMainThread(BusEvent eventBus) {
		// The event name is checked before any event id.
		if ("deleteOneDimenFriendFind".equals(eventBus.getEvent().getEventName())) {
			findAdapter.notifyDataSetChanged();
		} else if (eventBus.getEvent().getEventId() == R.id.event_bus_update_guess_like_user) {
			verifyUser = (ULikeUserinfoBean) eventBus.getEvent().getObject();
			findAdapter.setUser(verifyUser);
			findAdapter.notifyDataSetChanged();
		} else if (eventBus.getEvent().getEventId() == R.id.event_bus_get_find_view_data) {
			// Cancels any request still pending under the page-data tag, then rebuilds the list
			// from the new findViewData.
			HttpManager.getInstance().cancelRequests("getDiscoveryPageData");
			fillFriendList();
		} else {
			switch (eventBus.getEvent().getEventId()) {
				case R.id.eventbus_show_unrequited_love_msg_tip:
					// A payload that is not an Integer is ignored and the badge stays unchanged.
					if (eventBus.getEvent().getObject()instanceof Integer){
						int count= (Integer) eventBus.getEvent().getObject();
						this.findAdapter.setBadgeCount(count);
						this.findAdapter.notifyDataSetChanged();
					}
					break;
			}
		}
	}


	final DialogInterface.OnKeyListener keyListener = new FindKeyListener(this);

}
