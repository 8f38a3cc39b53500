/*
 * Shows a group's members as a list sorted with ManageFriendsComparator, with a letter side bar
 * and a "(count/100)" label. The title's confirm button opens AddGroupMemebersActivity for a
 * result. Members it returns are merged in, re-sorted and broadcast on the event bus, where
 * GroupSettingsActivity rebuilds its own member list from them. onResponse handles request code
 * 186: a non-negative index drops that member and starts UpdateMembersTask on a new thread. The
 * listener and handler classes each get this activity and share its package-private fields.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GroupMembersAdapter;
import com.alnolor.yueyue.ui.views.SideBar;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.sort.ManageFriendsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 群成员页
 */
public class GroupMembersActivity extends CommTitleActivity implements HttpManager.RequestCallback {

	ListView listView;

	GroupMembersAdapter adapter;
	ArrayList<ManageFriendsBean> members = new ArrayList<ManageFriendsBean>();

	boolean initialized = false;
	String groupId = "";
	/**
	 * Stays 0 unless the intent carries a "uid" extra.
	 */
	long uid = 0l;
	private ManageFriendsComparator comparator;
	private final int requestAddMembers = 1000;
	private TextView selectedCount;
	private SideBar sideBar;
	private TextView btnAll;

	private final AdapterView.OnItemLongClickListener itemLongClickListener = new MemberLongClickListener(this);

	private final AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);

	private final View.OnClickListener clickListener = new GroupMembersClickListener(this);

	final Handler handler = new GroupMembersHandler(this);

	@Override
	protected void handleTitleViews(TextView title, Button back, Button confirm) {

		title.setText(R.string.message_group_members);

		back.setText(R.string.go_back);
		confirm.setText(R.string.add_members);

		back.setVisibility(View.VISIBLE);
		confirm.setVisibility(View.VISIBLE);
		back.setOnClickListener(clickListener);
		confirm.setOnClickListener(clickListener);

	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_add_group_members, null);
	}

	@Override
	protected void initViews() {
		setSwipeBackEnable(true);
		mContext=this;
		initialized = true;

		btnAll = (TextView) findViewById(R.id.add_group_members_btn_all);
		selectedCount = (TextView) findViewById(R.id.add_group_members_selected_count);
		sideBar = (SideBar) findViewById(R.id.add_group_members_select_friends_sidebar);
		listView = (ListView) findViewById(R.id.add_group_members_select_friends_list);

		btnAll.setVisibility(View.GONE);

		if (getIntent().hasExtra("data")) {
			// The list has to be replaced before the adapter is built below; built earlier, the
			// adapter would get the empty list from the field initializer.
			members = (ArrayList<ManageFriendsBean>) getIntent().getSerializableExtra("data");
			comparator = new ManageFriendsComparator();
			Collections.sort(members, comparator);
		}

		if (getIntent().hasExtra("group_id")) {
			groupId = getIntent().getStringExtra("group_id");
		}

		if (getIntent().hasExtra("uid")) {
			uid = getIntent().getLongExtra("uid", 0l);
		}

		adapter = new GroupMembersAdapter(mContext, members);

		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnItemClickListener(itemClickListener);
		btnAll.setOnClickListener(clickListener);

		sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));

		updateCountText();
	}

	final void updateCountText() {

		// The formatted limit text is followed by the live count, so 23 members end in "（23/100）".
		// The limit 100 is written here twice.
		String text = String.format(getResources().getString(R.string.message_group_members_limit), 100);
		text += "（" + members.size() + "/100）";

		selectedCount.setText(text);
	}

	final void openAddMembers() {
		Intent intent = new Intent(mContext, AddGroupMemebersActivity.class);
		// Collects every current member's uid. They go out under "oids" together with the group id
		// and the current count "nums".
		ArrayList<String> exclude = new ArrayList<String>();
		for (int i = 0; i < members.size(); i++) {
			exclude.add(members.get(i).getUid());
		}

		intent.putStringArrayListExtra("oids", exclude);
		intent.putExtra("group_id", groupId);
		intent.putExtra("nums", members.size());
		intent.putExtra("from", GroupMembersActivity.class.toString());

		// The reply comes back to onActivityResult under requestAddMembers.
		startActivityForResult(intent, requestAddMembers);
	}

	final void postMembersUpdate() {
		EventBean bean = new EventBean();
		// The event id below is the one GroupSettingsActivity's onEventMainThread matches to
		// rebuild its member avatars.
		bean.setFriendsBeans(members);// 将更新后的列表送出
		bean.setEventId(R.id.eventbus_chat_group_update_mebmbers);
		EventBusManager.getInstance().post2(new EventMessage(bean));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result Intent, as when the picker is closed without a reply, leaves the list as
		// it is.
		if (data != null) {
			switch (requestCode) {
				case requestAddMembers:
					if (data.hasExtra("data")) {
						ArrayList<ManageFriendsBean> result = (ArrayList<ManageFriendsBean>) data.getSerializableExtra("data");

						// An empty selection changes nothing and posts no event.
						if (result.size() > 0) {
							for (int i = 0; i < result.size(); i++) {
								result.get(i).setChecked(false);
								// The join time is stored in whole seconds, so 5123 ms becomes 5.
								// Members added here therefore get the newest join time.
								result.get(i).setJoinTime(System.currentTimeMillis() / 1000);
							}

							members.addAll(result);
							// The whole merged list is re-sorted, so new members fall into
							// comparator order rather than staying at the end.
							Collections.sort(members, comparator);
							adapter.notifyDataSetChanged();
							updateCountText();
							postMembersUpdate();
						}
					}
					break;
			}
		}
	}

	@Override
	public void onResponse(int requestCode, Object date) {

		switch (requestCode) {

			case 186:
				// The response object is unboxed to an int, so remove() below drops the member at
				// that position rather than looking for an equal object. A negative value means
				// the operation failed.
				int index = (Integer) date;
				if (index >= 0) {
					members.remove(index);
					adapter.notifyDataSetChanged();

					// The loading indicator is dismissed here only on the failure branch.
					new Thread(new UpdateMembersTask(this)).start();
				} else {
					dismissLoading();
					ToastUtils.show(mContext, getString(R.string.do_fail_try_again));
				}
				break;
		}

	}

	@Override
	public void onError(int requestCode, HashMap<String, Object> errorMap) {
		// Used for every request code: hides the loading indicator and shows a network error
		// toast.
		dismissLoading();
		ToastUtils.show(mContext, getString(R.string.network_error));
	}

}
