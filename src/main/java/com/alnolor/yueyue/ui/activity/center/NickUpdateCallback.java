/*
 * Second stage of saving profile fields, run when the profile request started by
 * ProfileNickSaveCallback returns. It reads the values that were sent and the activity through
 * that first-stage callback. On success it posts an event, updates and saves the cached nick, and
 * refreshes the view.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class NickUpdateCallback implements HttpManager.RequestCallback
{
	final ProfileNickSaveCallback saveCallback;
	NickUpdateCallback(ProfileNickSaveCallback profileActivity)
	{
		this.saveCallback = profileActivity;
	}
	
	
	@Override
	public void onResponse(int tag, Object result)
	{
		HttpResult httpResult = (HttpResult) result;
		// Only code 1 counts as success. Any other code shows the failure toast.
		if (httpResult.code == 1)
		{
			EventBean eventBean = new EventBean();
			// The event is posted before the toast and before any local change, so subscribers are
			// notified even when no nick was sent.
			eventBean.setEventName("find_u_like_ad");
			EventBusManager.getInstance().post2(new EventMessage(eventBean));

			ToastUtils.show(saveCallback.profileActivity.mContext, "保存成功");
			// The cached user changes only when the sent values included "nick". A save of other
			// fields leaves the local nick as it was.
			if (saveCallback.updateValues.containsKey("nick"))
			{
				SessionCache.currentUser.nick = (String) saveCallback.updateValues.get("nick");
				UserManager.saveUser(SessionCache.currentUser);
				saveCallback.profileActivity.refreshView();
			}
		} else {
			ToastUtils.show(saveCallback.profileActivity.mContext, "保存失败");
		}
		// Both branches, and onError, leave edit mode and dismiss the loading indicator, so the
		// screen never stays in edit mode after a reply.
		saveCallback.profileActivity.setEditMode(false);
		saveCallback.profileActivity.dismissLoading();
	}

	@Override
	public void onError(int tag, HashMap<String, Object> exceptionMap)
	{
		ToastUtils.show(saveCallback.profileActivity.mContext, "保存失败");
		saveCallback.profileActivity.setEditMode(false);
		saveCallback.profileActivity.dismissLoading();
	}
}
