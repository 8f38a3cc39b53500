package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.beans.detail.PushMsgDetail;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.GroupHintRequest;
import com.alnolor.yueyue.request.GroupIdRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Click listener of GroupSettingsActivity
 */
class GroupSettingsClickListener implements View.OnClickListener {
	final GroupSettingsActivity activity;

	GroupSettingsClickListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean isMaster = activity.group.masterId == SessionCache.currentUser.uid;
		switch (v.getId()) {
			case R.id.titleLeftButton:
				activity.finish();
				break;
			case R.id.group_settings_group_name:// 群名称，群主可改
				if (isMaster) {
					Intent intent = new Intent(activity.mContext, EditGroupNameActivity.class);
					intent.putExtra("data", activity.group);
					activity.startActivity(intent);
				}
				break;
			case R.id.group_settings_group_introduction:// 群简介，群主可改
				if (isMaster) {
					Intent intent = new Intent(activity.mContext, EditGroupIntroductionActivity.class);
					intent.putExtra("data", activity.group);
					activity.startActivityForResult(intent, 10001);
				}
				break;
			case R.id.group_settings_group_privilege:// 加入方式
				Intent privilegeIntent = new Intent(activity.mContext, EditGroupPrivilegeActivity.class);
				privilegeIntent.putExtra("data", activity.group);
				activity.startActivityForResult(privilegeIntent, 10002);
				break;
			case R.id.group_settings_group_remind_box:// 消息提醒
				activity.newHint = activity.group.hint == 1 ? 0 : 1;
				activity.showLoading();
				new GroupHintRequest(activity).setGroupHint(activity.groupId, activity.newHint).execute(activity.mContext);
				break;
			case R.id.group_settings_group_status_box:
				activity.showLoading();
				ApiRequests.requestGroupSetting(activity.groupId, "status", activity.group.status == 1 ? 0 : 1,
						activity.handler, activity.mContext);
				break;
			case R.id.group_settings_group_show_box:
				activity.showLoading();
				ApiRequests.requestGroupSetting(activity.groupId, "show", activity.group.show == 0 ? 1 : 0,
						activity.handler, activity.mContext);
				break;
			case R.id.group_settings_group_show_nick_box:
				activity.showLoading();
				ApiRequests.requestGroupSetting(activity.groupId, "shownick", activity.group.showNick == 0 ? 1 : 0,
						activity.handler, activity.mContext);
				break;
			case R.id.group_settings_group_members_avatars:
			case R.id.group_settings_group_members:
			case R.id.group_settings_group_members_icon_arrow:
			case R.id.group_member_icon:// 群成员
				Intent membersIntent = new Intent(activity.mContext, GroupMembersActivity.class);
				membersIntent.putExtra("data", toFriends(activity.group.userList));
				membersIntent.putExtra("group_id", activity.groupId + "");
				membersIntent.putExtra("uid", activity.group.masterId);
				activity.startActivity(membersIntent);
				break;
			case R.id.group_settings_group_leave:// 退出群组
				DialogUtils.showConfirmDialog(activity.mContext, activity.getString(R.string.leave_group),
						activity.getString(R.string.leave_group_confirm), new DialogUtils.DialogCallback() {
							@Override
							public void onCallBack(String type, String data, String grade) {
								if ("0".equals(type)) {
									activity.showLoading();
									new GroupIdRequest(activity).submitGroupId(activity.groupId).execute(activity.mContext);
								}
							}
						});
				break;
		}
	}

	/**
	 * 群成员转为群成员页用的好友数据
	 */
	private ArrayList<ManageFriendsBean> toFriends(ArrayList<PushMsgDetail> userList) {
		JSONArray array = new JSONArray();
		try {
			for (PushMsgDetail info : userList) {
				JSONObject obj = new JSONObject();
				obj.put("uid", info.uid + "");
				obj.put("name", info.nick);
				obj.put("sex", info.sex);
				obj.put("marriage", info.marriage);
				obj.put("avatar", info.avatar);
				obj.put("mutualFriendsCount", info.mutualFriendsCount);
				obj.put("joinTime", info.time2);
				obj.put("sortLetter", StringUtils2.getSortLetter(info.nick));
				array.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Gson().fromJson(array.toString(), new TypeToken<ArrayList<ManageFriendsBean>>() {
		}.getType());
	}
}
