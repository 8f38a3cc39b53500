/*
 * Shows and edits one chat group's settings. initViews needs an int "group_id" extra, or it
 * finishes at once. With the extra it shows a loading dialog and asks ApiRequests for the group,
 * handing it this activity's Handler. refreshViews copies the group bean into the views: name,
 * intro, privilege label, member count, four check boxes, and up to five avatars of the most
 * recently joined members. Member lists posted by GroupMembersActivity and name changes arrive
 * through onEventMainThread. onResponse handles code 181, which applies a pending hint and saves
 * it, and code 183, which starts LeaveGroupTask when the reply is "true".
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.beans.detail.PushMsgDetail;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.db.NewsDatabase;
import com.alnolor.yueyue.data.pinyin.PinyinHelper;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 群设置
 */
public class GroupSettingsActivity extends CommTitleActivity implements HttpManager.RequestCallback {

	private TextView groupName;
	private TextView introText;
	private TextView membersCount;
	private TextView privilegeText;
	CheckBox showCheck;
	CheckBox remindCheck;
	CheckBox statusCheck;

	private LinearLayout membersAvatars;
	private TextView membersArrow;

	private RelativeLayout showBox;
	private RelativeLayout remindBox;
	private RelativeLayout statusBox;
	private RelativeLayout privilegeBox;

	CheckBox showNickCheck;
	private RelativeLayout showNickBox;

	private Button leaveButton;

	/**
	 * Starts as an empty bean. It is replaced by onResponse and onActivityResult, and partly
	 * rewritten by onEventMainThread.
	 */
	GroupsInfoBean group = new GroupsInfoBean();

	PinyinHelper sessionManager;

	private String[] privileges;

	private NewsDatabase groupStore;

	/**
	 * The -1 values mean "no value". newHint holds a reminder setting waiting for the code 181
	 * reply.
	 */
	int groupId = 0, // 群ID
			lastPrivilege = -1,
			lastShow = -1,
			newHint = -1,
			lastRemind = -1;

	private final int requestGroupUpdate = 10001, requestPrivilege = 10002;

	boolean pendingHint = false;

	private final View.OnClickListener clickListener = new GroupSettingsClickListener(this);

	final Handler handler = new GroupSettingsHandler(this);

	@Override
	protected void handleTitleViews(TextView title, Button back, Button confirm) {

		title.setText(R.string.group_settings);

		back.setText(R.string.go_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clickListener);

	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_group_settings, null);
	}

	@Override
	protected void initViews() {
		setSwipeBackEnable(true);
		// saveHint writes to this database.
		groupStore = DatabaseHolder.getDatabase();

		// 预加载头像
		HttpManager.getInstance().loadImage(mContext, SessionCache.currentUser.avatarUrl, new ImageView(mContext), 0, 0);

		groupName = (TextView) findViewById(R.id.group_settings_group_name);
		introText = (TextView) findViewById(R.id.group_settings_group_introduction);
		membersCount = (TextView) findViewById(R.id.group_settings_group_members);
		privilegeText = (TextView) findViewById(R.id.group_settings_group_privilege);
		statusCheck = (CheckBox) findViewById(R.id.group_settings_group_status_check);
		showCheck = (CheckBox) findViewById(R.id.group_settings_group_show_check);
		remindCheck = (CheckBox) findViewById(R.id.group_settings_group_remind_check);
		leaveButton = (Button) findViewById(R.id.group_settings_group_leave);
		statusBox = (RelativeLayout) findViewById(R.id.group_settings_group_status_box);
		remindBox = (RelativeLayout) findViewById(R.id.group_settings_group_remind_box);
		showBox = (RelativeLayout) findViewById(R.id.group_settings_group_show_box);
		privilegeBox = (RelativeLayout) findViewById(R.id.group_settings_group_privilege_box);
		membersAvatars = (LinearLayout) findViewById(R.id.group_settings_group_members_avatars);
		membersArrow = (TextView) findViewById(R.id.group_settings_group_members_icon_arrow);
		showNickBox = (RelativeLayout) findViewById(R.id.group_settings_group_show_nick_box);
		showNickCheck = (CheckBox) findViewById(R.id.group_settings_group_show_nick_check);
		sessionManager = PinyinHelper.getInstance();

		membersAvatars.setOnClickListener(clickListener);
		statusBox.setOnClickListener(clickListener);
		remindBox.setOnClickListener(clickListener);
		showBox.setOnClickListener(clickListener);
		leaveButton.setOnClickListener(clickListener);
		groupName.setOnClickListener(clickListener);
		introText.setOnClickListener(clickListener);
		membersCount.setOnClickListener(clickListener);
		privilegeText.setOnClickListener(clickListener);
		membersArrow.setOnClickListener(clickListener);
		showNickBox.setOnClickListener(clickListener);

		if (getIntent().hasExtra("group_id")) {
			DialogUtils.showLoading(mContext, "加载中...");
			groupId = getIntent().getIntExtra("group_id", 0);
			// The labels are loaded only on this branch. refreshViews indexes them, and the other
			// branch finishes the activity.
			privileges = getResources().getStringArray(R.array.group_privilege);

			ApiRequests.requestByInt(groupId, handler, mContext);
		} else {
			finish();
		}
	}

	final void refreshViews() {
		groupName.setText(group.name);
		introText.setText(group.intro);

		// Only the upper bound is checked. With three labels, privilege 3 leaves the label text as
		// it was.
		if (group.privilege < privileges.length) {
			privilegeText.setText(privileges[group.privilege]);
		}

		// 是否是群主
		if (group.masterId == SessionCache.currentUser.uid) {
			// The privilege row is shown only when the current user's uid equals the group's
			// masterId.
			privilegeBox.setVisibility(View.VISIBLE);
		} else {
			privilegeBox.setVisibility(View.GONE);
		}

		// 成员数量显示
		membersCount.setText(group.userList.size() + " 人");

		// 提示显示
		if (group.hint == 1) {
			// hint 1 checks the box. Any other value, including -1, unchecks it.
			remindCheck.setChecked(true); // 开启提醒
		} else {
			remindCheck.setChecked(false); // 没有提醒
		}

		// 状态显示
		if (group.status == 1) {
			// status follows the same rule as hint: 1 checks the box.
			statusCheck.setChecked(true);
		} else {
			statusCheck.setChecked(false);
		}

		if (group.show == 0) {
			// show is inverted: 0 checks the box and any other value unchecks it.
			showCheck.setChecked(true);
		} else {
			showCheck.setChecked(false);
		}

		// 是否显示昵称
		if (group.showNick == 0) {
			// showNick is inverted the same way as show.
			showNickCheck.setChecked(true);
		} else {
			showNickCheck.setChecked(false);
		}

		//按加入时间大的先显示
		Collections.sort(group.userList, new JoinTimeComparator());

		/**
		 * 群成员头像
		 */
		int capacity = group.userList.size() <= 5 ? group.userList.size() : 5;
		// Old avatars are cleared first, so repeated refreshes, for example from member update
		// events, do not stack rows. The count is capped at five: 8 members give 5 avatars, 3
		// members give 3.
		membersAvatars.removeAllViews();
		for (int i = 0; i < capacity; i++) {
			View avatarItem = View.inflate(mContext, R.layout.item_group_member_avatar, null);
			CircularImage memberIcon = (CircularImage) avatarItem.findViewById(R.id.group_member_icon);
			// A value chosen by the member's sex. It is passed as both trailing arguments of
			// loadImage.
			int defaultSize = AvatarUtils.getAvatarRes(group.userList.get(i).sex);

			HttpManager.getInstance().loadImage(mContext, group.userList.get(i).avatar, memberIcon, defaultSize, defaultSize);

			memberIcon.setOnClickListener(clickListener);
			membersAvatars.addView(avatarItem);
		}

	}

	/**
	 * 按加入时间大的优先
	 */
	private class JoinTimeComparator implements Comparator {

		/**
		 * The raw Comparator casts both items, so every element of userList must be a
		 * PushMsgDetail.
		 */
		@Override
		public int compare(Object obj1, Object obj2) {
			return compareByJoinTime((PushMsgDetail) obj1, (PushMsgDetail) obj2);
		}

		/**
		 * Sorts by time2 in descending order, so a member with time2 200 sorts before one with
		 * 100. Equal times return 0 and keep their relative order under Collections.sort.
		 */
		public int compareByJoinTime(PushMsgDetail item1, PushMsgDetail item2) {
			if (item1.time2 > item2.time2) {
				return -1;
			} else if (item1.time2 < item2.time2) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public void onEventMainThread(BusEvent busEvent) {
		switch (busEvent.getEvent().getEventId()) {
			case R.id.eventbus_chat_group_update_mebmbers:
				// An event without a friend list is ignored, and the current members stay.
				if (busEvent.getEvent().getFriendsBeans() != null) {
					ArrayList<ManageFriendsBean> userList = busEvent.getEvent().getFriendsBeans();
					// The list is rebuilt from scratch, so members removed in the members page
					// also disappear here.
					group.userList.clear();
					for (int i = 0; i < userList.size(); i++) {
						// 成员列表
						PushMsgDetail toInfo = new PushMsgDetail();
						// An empty uid leaves the PushMsgDetail's own uid. A non-empty uid must
						// parse as a long, or Long.valueOf throws NumberFormatException.
						if (!StringUtils2.isEmpty(userList.get(i).getUid())) {
							toInfo.uid = Long.valueOf(userList.get(i).getUid());
						}
						toInfo.nick = userList.get(i).getName();
						toInfo.sex = userList.get(i).getSex();
						toInfo.marriage = userList.get(i).getMarriage();
						toInfo.avatar = userList.get(i).getAvatar();
						toInfo.mutualFriendsCount = userList.get(i).getMutualFriendsCount();
						// The join time feeds JoinTimeComparator. Members just added in
						// GroupMembersActivity carry the current second, so they lead the avatar
						// row.
						toInfo.time2 = userList.get(i).getJoinTime();

						group.userList.add(toInfo);
					}
					refreshViews();
				}
				break;
			case R.id.eventbus_chat_group_update_name:
				GroupsInfoBean groupsInfoBean = busEvent.getEvent().getGroupsInfoBean();
				// Events for other groups are skipped. Only the name field and its view change;
				// there is no full refresh.
				if (groupsInfoBean != null && groupsInfoBean.id == groupId) {
					group.name = groupsInfoBean.name;
					groupName.setText(group.name);
				}
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case requestGroupUpdate:
				if (data != null && data.hasExtra("data")) {
					// The whole group object is replaced by the returned bean, but only the intro
					// view is updated.
					group = (GroupsInfoBean) data.getSerializableExtra("data");
					introText.setText(group.intro);
				}
				break;
			case requestPrivilege:
				if (data != null && data.hasExtra("data")) {
					group = (GroupsInfoBean) data.getSerializableExtra("data");
					// Unlike refreshViews, this index has no bounds check.
					privilegeText.setText(privileges[group.privilege]);
				}
				break;
		}
	}

	public void saveHint(int hint) {
		// The int id is turned into a string key, so group 42 is stored under "42".
		groupStore.updateChatListStatus(groupId + "", hint);
	}

	@Override
	public void onResponse(int requestCode, Object data) {

		switch (requestCode) {

			case 181:
				dismissLoading();
				if (data != null) {
					// A hint change is applied only after the server confirms. It is then reset to
					// -1 so a later 181 reply does not apply it again.
					if (newHint != -1) {
						group.hint = newHint;
						saveHint(group.hint);
						newHint = -1;
					}
					refreshViews();
				} else {
					// A null reply counts as failure, and any pending newHint is kept.
					ToastUtils.show(mContext, getString(R.string.update_fail_try_again));
				}
				break;

			case 183:
				if (data != null) {
					// Only the exact string "true" allows leaving. Any other reply shows the
					// "cannot exit" toast.
					if ("true".equals((String) data)) {
						// 退出群组
						new Thread(new LeaveGroupTask(this)).start();
					} else {
						dismissLoading();
						ToastUtils.show(mContext, getString(R.string.can_not_exit_group));
					}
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
