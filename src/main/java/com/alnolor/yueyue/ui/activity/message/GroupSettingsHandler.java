package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.detail.PushMsgDetail;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群设置页的Handler
 */
class GroupSettingsHandler extends Handler {
	final GroupSettingsActivity activity;

	GroupSettingsHandler(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		HttpResult httpResult;
		switch (msg.what) {
			case 174:// 群资料
				activity.dismissLoading();
				httpResult = (HttpResult) msg.obj;
				if (httpResult.code != 1) {
					ToastUtils.show(activity.mContext, httpResult.message);
					activity.finish();
					break;
				}
				try {
					JSONObject obj = new JSONObject(httpResult.data);
					activity.group.id = obj.optInt("group_id");
					activity.group.masterId = obj.optLong("uid");
					activity.group.uid = SessionCache.currentUser.uid;
					activity.group.name = obj.optString("title");
					activity.group.intro = obj.optString("intro");
					activity.group.logo = obj.optString("logo");
					activity.group.privilege = obj.optInt("privilege");
					applySettings(obj);
					activity.group.userList.clear();
					JSONArray members = obj.optJSONArray("members");
					for (int i = 0; members != null && i < members.length(); i++) {
						JSONObject member = members.optJSONObject(i);
						PushMsgDetail info = new PushMsgDetail();
						info.uid = member.optLong("uid");
						info.nick = member.optString("nick");
						info.sex = member.optInt("sex");
						info.avatar = member.optString("avatar");
						info.time2 = member.optLong("join_time");
						activity.group.userList.add(info);
					}
					activity.lastPrivilege = activity.group.privilege;
					activity.lastShow = activity.group.show;
					activity.lastRemind = activity.group.hint;
					activity.refreshViews();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 175:// 群设置的开关
				activity.dismissLoading();
				httpResult = (HttpResult) msg.obj;
				if (httpResult.code == 1) {
					try {
						applySettings(new JSONObject(httpResult.data));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// 聊天界面按设置显示昵称
					Intent intent = new Intent("com.android.friendly.message.update.show.nick");
					intent.putExtra("group_id", activity.groupId);
					intent.putExtra("shownick", activity.group.showNick);
					StringUtils2.broadcast(intent);
				} else {
					ToastUtils.show(activity.mContext, httpResult.message);
				}
				activity.refreshViews();
				break;
			case 183:// 已退出群组
				activity.dismissLoading();
				activity.finish();
				break;
		}
	}

	/**
	 * 自己的群设置：提醒、状态、显示、显示昵称
	 */
	private void applySettings(JSONObject obj) {
		activity.group.hint = obj.optInt("hint");
		activity.group.status = obj.optInt("status");
		activity.group.show = obj.optInt("show");
		activity.group.showNick = obj.optInt("shownick");
	}
}
