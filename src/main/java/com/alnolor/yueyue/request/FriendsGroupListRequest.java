/*
 * Fetches the session user's friend groups (request id 157) and turns each row of the reply into a
 * FriendsGroupBean. Data is a JSON array of arrays, with the id at index 0, the name at 1 and the
 * member count at 2. Rows with no members are left out of the list, and each one sends a
 * GroupStateRequest for that group id, with index -1 and no callback.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendsGroupListRequest extends BaseRequest {

	public FriendsGroupListRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.FRIENDS_GROUP_LIST_REQUEST_URL;
		requestId = 157;
	}

	public BaseRequest submitFriendsGroups() {
		addParam("uid", "" + SessionCache.currentUser.uid);
		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) throws JSONException {
		HttpResult httpResult = parseResult(responseStr);
		ArrayList<FriendsGroupBean> arrayList = new ArrayList<FriendsGroupBean>();
		if (httpResult.code == 1) {
			if (!StringUtils2.isEmpty(httpResult.data)) {
				JSONArray jsonArr = null;
				try {
					jsonArr = new JSONArray(httpResult.data);
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONArray jsonArray = jsonArr.optJSONArray(i);
						FriendsGroupBean friendsGroupBean = new FriendsGroupBean();
						String groupId = jsonArray.optString(0);
						String groupName = jsonArray.optString(1);
						// optInt falls back to 0 when index 2 is missing or not a number, so such
						// rows count as empty and are dropped.
						int groupMembershipCount = jsonArray.optInt(2);
						// For example, the row ["7","Work",0] is skipped and a GroupStateRequest
						// goes out for group "7"; its result is not used here.
						if (groupMembershipCount <= 0) {
							new GroupStateRequest(null).submitGroupState(groupId, -1);
							continue;
						}
						friendsGroupBean.setGroupName(groupName);
						friendsGroupBean.setGroupId(groupId);
						friendsGroupBean.setGroupMembersCount(groupMembershipCount);
						arrayList.add(friendsGroupBean);
					}
					return arrayList;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
